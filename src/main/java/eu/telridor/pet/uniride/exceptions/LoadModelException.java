/*
 * Checked exception with no message or cause, so callers must declare or catch it.
 */
package eu.telridor.pet.uniride.exceptions;

public class LoadModelException extends Exception {

    private static final long serialVersionUID = 7362088710678149893L;
    
    public LoadModelException() {
        super();
    }
    
}
