/*
 * Declares an empty ClientIdApi class with no fields or methods.
 */
package cn.dortanor.module.main.http;

public class ClientIdApi {

}
