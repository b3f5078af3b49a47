/*
 * Renders the tags through real JSPs. Two embedded Tomcats are started once for the class: one
 * serves the example webapp and one serves the test pages. get fetches a page body over HTTP.
 * checkBox keeps the checkbox table printed before the test page's "PAGER:" marker, and pager
 * keeps what follows the marker, reduced to a compact form that the asserts compare directly.
 */
package com.qc.util.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tags as a page renders them: through the TLD, in JSPs served by embedded Tomcat. */
public class TagsTest {

	private static Tomcat example;
	private static Tomcat pages;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets each server take a free port; get reads it back through getLocalPort.
		example = ExampleServer.start(0, "src/example/webapp");
		pages = ExampleServer.start(0, "src/test/webapp");
	}

	@AfterClass
	public static void stop() throws Exception {
		example.stop();
		pages.stop();
	}

	private static String get(Tomcat tomcat, String path) throws Exception {
		URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + path);
		try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole body
			// as one token.
			return scanner.useDelimiter("\\A").next();
		}
	}

	private static String checkBox(String query) throws Exception {
		String body = get(pages, "/tags.jsp?" + query);
		return body.substring(0, body.indexOf("PAGER:")).trim();
	}

	/** The pager with each link as [label>page]; a link with more after the page number stays as HTML. */
	private static String pager(int now, int sum) throws Exception {
		String body = get(pages, "/tags.jsp?now=" + now + "&sum=" + sum);
		// Adding 6 skips the six characters of "PAGER:"; whitespace is collapsed afterwards so
		// that line breaks in the JSP do not matter.
		return body.substring(body.indexOf("PAGER:") + 6).replaceAll("<a href='list\\?page=(\\d+)'\\s*>([^<]*)</a>",
				"[$2>$1]").replaceAll("\\s+", " ").trim();
	}

	@Test
	public void examplePageShowsSqlCheckboxesAndPager() throws Exception {
		// The name "bo<b" has to come back HTML-escaped in the params text and URL-encoded as %3C
		// in the pager links, with & written as &amp;. order=2 gives desc, skill=2 checks the
		// second box, and page 10 links to 9 as the previous page and to 13 through ».
		String body = get(example, "/index.jsp?name=" + URLEncoder.encode("bo<b", "UTF-8") + "&order=2&skill=2&page=10");
		assertTrue(body.contains("where 1=1 and u.name like :u_name order by u.name desc"));
		assertTrue(body.contains("params: {u_name=%bo&lt;b%}"));
		assertTrue(body.contains("value=\"2\" id=\"skill2\"  checked=\"checked\" />SQL"));
		assertTrue(body.contains("value=\"1\" id=\"skill1\"  />Java"));
		assertTrue(body.contains("<a href='index.jsp?page=9&amp;name=bo%3Cb&amp;order=2&amp;skill=2'  >上一页</a>"));
		assertTrue(body.contains("<a href='index.jsp?page=13&amp;name=bo%3Cb&amp;order=2&amp;skill=2'  >»</a>"));
	}

	@Test
	public void rowsOfEachCountWithTheLastPaddedAndValuesEscaped() throws Exception {
		// Seven comma-separated values with each=3 make three rows, the last padded with two empty
		// cells. Quotes and angle brackets are escaped, and ids count from 1.
		String html = checkBox("each=3&values=" + URLEncoder.encode("a\"b,<c>,d,e,f,g,h", "UTF-8") + "&chosen=%3Cc%3E");
		assertEquals(3, html.split("<tr").length - 1);
		assertTrue(html.contains("value=\"a&quot;b\" id=\"qcCheckBox1\"  />label a&quot;b</td>"));
		assertTrue(html.contains("value=\"&lt;c&gt;\" id=\"qcCheckBox2\"  checked=\"checked\" />label &lt;c&gt;</td>"));
		assertTrue(html.endsWith("label h</td>\n<td  ></td>\n<td  ></td>\n</tr>\n</table>"));
		// An empty values list leaves nothing before the marker.
		assertEquals("", checkBox("each=3&values="));
	}

	@Test
	public void integerValuesAreCheckedByIntegerChoicesAndByChosenMaps() throws Exception {
		// Both query forms, with integer choices and with chosen maps, must check exactly 2 and 3.
		for (String query : new String[] { "each=2&int&values=1,2,3,4&chosen=2,3", "each=2&int&maps&values=1,2,3,4&chosen=2,3" }) {
			String html = checkBox(query);
			assertTrue(query, html.contains("value=\"2\" id=\"qcCheckBox2\"  checked=\"checked\" />"));
			assertTrue(query, html.contains("value=\"3\" id=\"qcCheckBox3\"  checked=\"checked\" />"));
			assertFalse(query, html.contains("value=\"1\" id=\"qcCheckBox1\"  checked"));
		}
	}

	@Test
	public void pagerWindow() throws Exception {
		// On page 1 of 20, the first and previous labels are plain text, the window is 1–5 and »
		// jumps to 6. On page 10, the window centres as 8–12, with « to 7 and » to 13. On page 19,
		// the window shifts back to 16–20 with no ». On page 4 of 4, the window is 1–4 and next
		// and last are plain text.
		assertEquals("首页 上一页 1 [2>2] [3>3] [4>4] [5>5] [»>6] [下一页>2] [尾页>20]", pager(1, 20));
		assertEquals("[首页>1] [上一页>9] [«>7] [8>8] [9>9] 10 [11>11] [12>12] [»>13] [下一页>11] [尾页>20]", pager(10, 20));
		assertEquals("[首页>1] [上一页>18] [«>15] [16>16] [17>17] [18>18] 19 [20>20] [下一页>20] [尾页>20]", pager(19, 20));
		assertEquals("[首页>1] [上一页>3] [1>1] [2>2] [3>3] 4 下一页 尾页", pager(4, 4));
	}
}
