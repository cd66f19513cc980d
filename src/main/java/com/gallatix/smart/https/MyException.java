/*
 * Unchecked exception that carries a result code and message alongside the standard message. The
 * String[] constructor takes a pair with the code at index 0 and the message at index 1, the same
 * layout as the arrays in ResponseConstant.
 */
package com.gallatix.smart.https;

public class MyException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	private String resCode;

	private String resMessage;
	
	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResMessage() {
		return resMessage;
	}

	public void setResMessage(String resMessage) {
		this.resMessage = resMessage;
	}

	/**
	 * resCode stays null with this constructor.
	 */
	public MyException(String message) {
		super(message);
		this.resMessage = message;
	}
	
	/**
	 * s must have at least two elements; a shorter array throws ArrayIndexOutOfBoundsException
	 * before any field is set.
	 */
	public MyException(String[] s) {
		super(s[1]);
		this.resCode = s[0];
		this.resMessage = s[1];
	}
	
	public MyException(String resCode,String resMessage) {
		super(resMessage);
		this.resCode = resCode;
		this.resMessage = resMessage;
	}

	public MyException(String resCode,String resMessage,Throwable cause) {
		super(resMessage, cause);
		this.resCode = resCode;
		this.resMessage = resMessage;
	}
	
	/**
	 * Exception is more specific than Throwable, so calls passing an Exception resolve here. e is
	 * kept as the cause.
	 */
	public MyException(String resCode,String resMessage,Exception e) {
		super(resMessage, e);
		this.resCode = resCode;
		this.resMessage = resMessage;
	}
}
