/*
 * A dialog that lists league names as single-choice rows. Opening it starts a league fetch with
 * the dialog itself as listener. A successful fetch asks the opening screen to reload and then
 * refills the rows with each fetched LeagueName. A tap reports the row through setValue and closes
 * the dialog. The screen, the names and the checked row come in through newInstance as plain
 * fields.
 */
package in.renroto.eventapps.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import in.renroto.eventapps.R;
import in.renroto.eventapps.api.LeaguesDataFetcher;
import in.renroto.eventapps.interfaces.SpinnerDialogInterface;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the league names with the current one checked, and fetches the league list afresh while
 * it is open: on success the screen reloads its data and the list shows the fresh names, on
 * failure the given names stay.
 */
public class SelectLeagueCustomDialog extends DialogFragment
        implements LeaguesDataFetcher.LeaguesDataFetchListener {

    private SpinnerDialogInterface mSpinnerDialogInterface;
    private String[] mLeagueNames;
    private int mSelectedPosition;
    private ArrayAdapter<String> mLeagueNamesAdapter;

    public static SelectLeagueCustomDialog newInstance(SpinnerDialogInterface spinnerDialogInterface,
                                                       String[] leagueNames, int selectedPosition) {
        SelectLeagueCustomDialog dialog = new SelectLeagueCustomDialog();
        dialog.mSpinnerDialogInterface = spinnerDialogInterface;
        dialog.mLeagueNames = leagueNames;
        dialog.mSelectedPosition = selectedPosition;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The names are copied into an ArrayList because a list from Arrays.asList has a fixed
        // size, and the adapter's clear and add calls in onSuccess would throw on it.
        mLeagueNamesAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice,
                new ArrayList<String>(Arrays.asList(mLeagueNames)));

        // A fresh fetch starts every time the dialog is built.
        new LeaguesDataFetcher(this).fetchLeagues(getActivity());

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.webviewfragment_dialog_select_league)
                .setSingleChoiceItems(mLeagueNamesAdapter, mSelectedPosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                mSpinnerDialogInterface.setValue(position);
                                dismiss();
                            }
                        })
                .create();
    }

    @Override
    public void onSuccess(JSONArray leaguesJArray) {
        // reloadData runs before the rows change, and then the rows are rebuilt from scratch:
        // three fetched leagues leave exactly three rows, whatever was there before.
        mSpinnerDialogInterface.reloadData();
        mLeagueNamesAdapter.clear();
        for (int i = 0; i < leaguesJArray.length(); i++) {
            mLeagueNamesAdapter.add(leaguesJArray.optJSONObject(i).optString("LeagueName"));
        }
    }

    @Override
    public void onFailure() {
        // The names given stay.
    }
}
