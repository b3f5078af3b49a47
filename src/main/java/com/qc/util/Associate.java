package com.qc.util;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 *  @explain 此类负责将相关联的方法之间进行调用变得更加的简洁，不用每次都传入要关联的方法名<br>
 *  比如有两个方法member()和member1(),两个方法声明类似下面的方法
 *  </br>
 *  member()和member1()有关联，比如注册需要输入验证码,那么member方法就调用<br>
 *  Associate.save("ip","controller.member1"),</br>
 *  当member1()方法执行完incorrectTime()方法之后就调用<br>
 *  Associate.clear("ip","controller.member1")方法,尽管有一定的缺陷，但是对于如下所示的方法<br>
 *  <code>
 *  public boolean member1(String ip,String code){
 *     
 *      判定验证码是否正确
 *      if(Associate.isDoing(ip,"controller.member1")){
 *          本次尝试输入验证码错误，请稍后重试!
 *      }
 *      if(!验证码.equalsIgnoreCase(code)){
 *          
 *          Associate.save("ip","controller.member1");
 *          return incorrectTime(ip);
 *      }
 *      Associate.clear("ip","controller.member1");
 *      }
 *  </code>
 *  可以在不用使用Memcache和Session的情况下就能得到很良好的使用效果
 */
public class Associate {
	
	
	/**
	 * Only the two sizes of the entry array are logged; the ip and method values appear in
	 * warnings only from clear.
	 */
	private static final Logger logger = LoggerFactory.getLogger(Associate.class);
	
	/**
	 * Number of live entries. Slots below size always hold an Ele and slots from size up are null.
	 */
	private static int size=0;
	private static Ele[] eles=new Ele[10];
	private static final int addLength=10;
	
	private static final int addType=1;
	private static final int clearType=2;
	private static final int timerType=3;
	private static final int exceptionDoing=4;
	
	/**
	 * Ten seconds. An entry older than this counts as finished on the next isDoing check for it.
	 */
	private static final int doingTime=1000*10;
	
	static class Ele{
		private String ip;
		private String method;
		private long beginTime;
	}
	private Associate(){}
	/**
	 * 
	 * @explain 判断该ip的指定method是否已经被执行了,如果被执行了,并且时间差超过doingTime(单位是ms，默认是10秒)就会将该数据清理掉
	 * @param ip
	 * @param methodName
	 * @return
	 */
	public static synchronized boolean isDoing(String ip,String methodName){
		// A null ip is reported as busy, so the caller skips its work instead of failing.
		if(ip==null){
			logger.warn("传入了一个为null的ip！导致某个controller方法没有执行！");
			return true;
		}
		// Only the first matching entry is checked. Extra entries added by repeated save calls
		// stay until cleared. The class lock held here is the one doing takes, so the scan and the
		// removal of an expired entry see no change made halfway by another thread.
		for(int i=0;i<size;i++){
			if(ip.equals(eles[i].ip)&&methodName.equals(eles[i].method)){
				long now=System.currentTimeMillis();
				if(now-eles[i].beginTime>doingTime){
					// An expired entry is removed here, so isDoing can shrink the store as well as
					// read it.
					clear(ip, methodName);
					return false;
				}else{
					return true;
				}
				
				
			}
		}
		return false;
	}
	/**
	 * 
	 * @explain 判断该ip的指定method是否已经被执行了,如果被执行了,并且时间差超过doingTime(单位是ms，默认是10秒)就会将该数据清理掉
	 * @param ip
	 * @param methodName
	 * @param exceptIps	这些ip不会进入该判断，直接返回false
	 * @return
	 */
	public static boolean isDoing(String ip,String methodName,String... exceptIps){
		// Each exempt ip is trimmed and compared with the trimmed caller ip. A match always
		// answers false; a null-ip caller matches none and is reported busy.
		if(exceptIps==null||exceptIps.length<1){
			return isDoing(ip,methodName);
		}else{
			for(int i=0;i<exceptIps.length;i++){
				if(ip!=null&&exceptIps[i].trim().equals(ip.trim())){
					return false;
				}
			}
			return isDoing(ip,methodName);
		}
		
	}
	/**
	 * 
	 * @explain 将该ip的指定method添加到缓冲起来，如果再过10秒没有将该方法清除，那么就将该ip的method从缓存清除。
	 * @param ip
	 * @param methodName
	 */
	public static void save(String ip,String methodName){
		// There is no check for an existing entry, so each save adds another one with a fresh
		// start time.
		doing(ip, methodName, addType);
		
	}
	/**
	 * 
	 * @explain 将该ip的指定method添加到缓冲起来，如果再过10秒没有将该方法清除，那么就将该ip的method从缓存清除。
	 * @param ip
	 * @param methodName
	 * @param exceptIps
	 */
	public static void save(String ip,String methodName,String... exceptIps){
		if(exceptIps==null||exceptIps.length<1){
			doing(ip, methodName, addType);
		}else{
			for(int i=0;i<exceptIps.length;i++){
				if(ip!=null&&exceptIps[i].trim().equals(ip.trim())){
					return;
				}
			}
			doing(ip, methodName, addType);
		}
	}
	/**
	 * 
	 * @explain 当指定的方法执行完毕规定次数后需要将其所在的ip的method删除，那么就删除该ip的method。
	 * @param ip
	 * @param methodName
	 */
	public static void clear(String ip,String methodName){
		doing(ip, methodName, clearType);
		
	}
	/**
	 * 
	 * @explain 当指定的方法执行完毕规定次数后需要将其所在的ip的method删除，那么就删除该ip的method。
	 * @param ip
	 * @param methodName
	 * @param exceptIps
	 */
	public static void clear(String ip,String methodName,String... exceptIps){
		if(exceptIps==null||exceptIps.length<1){
			doing(ip, methodName, clearType);
		}else{
			for(int i=0;i<exceptIps.length;i++){
				if(ip!=null&&exceptIps[i].trim().equals(ip.trim())){
					return;
				}
			}
			doing(ip, methodName, clearType);
		}
		
	}
	/**
	 * Releases free slots only. Expired entries are removed only by isDoing or clear.
	 */
	public static void timer(){
		doing(null, null, timerType);
	}
	/**
	 * Drops every entry at once and goes back to the starting capacity of 10 slots.
	 */
	public static void exception(){
		doing(null, null, exceptionDoing);
	}
	/**
	 * Every change to eles and size goes through this one method, which locks on the class so the
	 * array and the count stay in step.
	 */
	private static synchronized void doing(String ip,String methodName,int type){
		if(type==addType){
			
			if(size>=eles.length){
				// Grows by addLength each time, for example a full 10-slot array becomes 20.
				Ele[] newEles=new Ele[eles.length+addLength];
				for(int i=0;i<eles.length;i++){
					newEles[i]=eles[i];
				}
				eles=newEles;
				Ele ele=new Ele();
				ele.ip=ip;
				ele.beginTime=System.currentTimeMillis();
				ele.method=methodName;
				eles[size]=ele;
				size++;
			}else{
				Ele ele=new Ele();
				ele.ip=ip;
				ele.beginTime=System.currentTimeMillis();
				ele.method=methodName;
				eles[size]=ele;
				size++;
			}
			
		}else if(type==clearType){
			int index=-1;
			for(int i=0;i<size;i++){
				if(Objects.equals(eles[i].ip,ip)&&eles[i].method.equals(methodName)){
					index=i;
					break;
				}
			}
			if(index!=-1){
				// Shifting left keeps the live entries packed at the front and in the order they
				// were added.
				for(int i=index;i<size-1;i++){
					eles[i]=eles[i+1];
				}
				eles[size-1]=null;
				size--;
			}else{
				logger.warn("在使用clear方法时，没有找到指定的ip和methodName的组合,ip为："+ip+",methodName为："+methodName+",size值为："+size+",数组长度："+eles.length);
			}
			
		}else if(type==exceptionDoing){
			int oldSize=size;
			eles=new Ele[addLength];
			size=0;
			logger.warn("执行了一次系统异常方法，执行之前的个数为："+oldSize+"个！");
		}else{
			// 按addLenth的整数倍收缩数组中空闲的位置
			int nullCount=eles.length-size;
			// Example: length 30 with 7 entries gives 23 free slots, so 20 are removed and 10
			// slots remain.
			int toDelete=(nullCount/addLength)*addLength;
			if(toDelete!=0){
				Ele[] newEles=new Ele[eles.length-toDelete];
				for(int i=0;i<size;i++){
					newEles[i]=eles[i];
				}
				eles= newEles;
			}
			
		}
	}
}
