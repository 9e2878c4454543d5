/*
 * Checked exception that adds no message or fields beyond its own type.
 */
package eu.telridor.pet.unicorn.exceptions;

public class BitmapException extends Exception {
	private static final long serialVersionUID = -3646475625716775186L;
}
