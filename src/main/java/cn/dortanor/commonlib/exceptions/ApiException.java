/*
 * Unchecked exception, with an optional message, so callers need not declare it.
 */
package cn.dortanor.commonlib.exceptions;

public class ApiException extends RuntimeException {

    public ApiException() {
    }

    public ApiException(String message){
        super(message);
    }

}
