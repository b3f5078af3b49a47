package com.qc.util.example;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Serves the example page (src/example/webapp) with embedded Tomcat on localhost, port from
 * -Dport (default 8080). The tags' TLD is found on the classpath, in target/classes.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = start(Integer.getInteger("port", 8080), "src/example/webapp");
		System.out.println("Open http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
		tomcat.getServer().await();
	}

	/** Starts Tomcat serving the JSP pages of docBase at the root; port 0 takes a free one. */
	public static Tomcat start(int port, String docBase) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "localhost");
		Context context = tomcat.addWebapp("", new File(docBase).getAbsolutePath());
		context.setParentClassLoader(ExampleServer.class.getClassLoader());
		((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
		tomcat.start();
		return tomcat;
	}
}
