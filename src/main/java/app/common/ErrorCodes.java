package app.common;

public final class ErrorCodes extends ErrorCodeBase {
    public static final int SUCCESS = 0;
}
