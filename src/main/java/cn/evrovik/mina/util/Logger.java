/*
 * Prints messages as "tag:message", info to standard output and errors to standard error.
 */
package cn.evrovik.mina.util;

public class Logger {

	public static void info(String tag,Object message){
		System.out.println(tag + ":" + message);
	}
	
	public static void error(String tag,Object message){
		System.err.println(tag + ":" + message);
	}
}
