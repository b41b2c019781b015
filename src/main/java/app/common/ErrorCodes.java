/*
 * Defines a single constant, SUCCESS, with the value zero.
 */
package app.common;

public final class ErrorCodes {
    public static final int SUCCESS = 0;
}
