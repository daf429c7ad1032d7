/*
 * A checked exception that carries only a message and has a fixed serialization version.
 */
package net.jalrinor;

public class ClientException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public ClientException(String message) {
	    super(message);
	  }

}
