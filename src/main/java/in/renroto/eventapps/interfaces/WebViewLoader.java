package in.renroto.eventapps.interfaces;

/**
 * A host activity that shows a loading indicator while a web view loads.
 */
public interface WebViewLoader {
    void showLoading(boolean show);
}
