/*
 * A checked exception that holds just a message, with a fixed serialization version.
 */
package net.jalrinor;

public class ServerException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public ServerException(String message) {
	    super(message);
	  }

}
