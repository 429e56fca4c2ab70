package in.renroto.eventapps.api;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Hands the error on unchanged, so the callback's failure gets it.
 */
public class RestErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        return cause;
    }
}
