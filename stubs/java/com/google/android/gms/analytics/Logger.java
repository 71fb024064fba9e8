// Stand-in for Google Analytics' logger (outside code no registry serves): it keeps its level.
package com.google.android.gms.analytics;

public class Logger {

	public enum LogLevel {
		VERBOSE, INFO, WARNING, ERROR
	}

	private LogLevel logLevel = LogLevel.WARNING;

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}
}
