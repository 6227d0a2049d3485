/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.lorvotec.eventbus;

public class UserLoggedIn {
}
