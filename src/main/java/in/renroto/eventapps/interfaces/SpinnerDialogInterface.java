package in.renroto.eventapps.interfaces;

/**
 * What the league selector dialog reports back to the screen that opened it.
 */
public interface SpinnerDialogInterface {
    void setValue(int position);

    void reloadData();
}
