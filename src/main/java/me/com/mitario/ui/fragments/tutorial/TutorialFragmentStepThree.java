/*
 * Third tutorial page: loads stored push notifications, newest first, through a CursorLoader on
 * the push content provider and shows the text of up to two of them. onViewCreated starts loader 1
 * on the activity's loader manager; onLoadFinished turns rows 0 and 1 into InAppNotification
 * objects, and bindMessages copies their message text into the two bound TextViews. With no rows
 * the layout is left as inflated.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.InAppNotification;
import me.com.mitario.provider.push.PushContract;
import me.com.mitario.ui.fragments.BaseFragment2;

public class TutorialFragmentStepThree extends BaseFragment2 implements LoaderManager.LoaderCallbacks<Cursor> {

	/* BINDING */
	@BindView(R.id.first_container_see_more) LinearLayout mFirstContainerSeeMore;
	@BindView(R.id.first_container_text_message) TextView mFirstContainerTextMessage;
	@BindView(R.id.second_container) LinearLayout mSecondContainer;
	@BindView(R.id.second_container_see_more) LinearLayout mSecondContainerSeeMore;
	@BindView(R.id.second_container_text_message) TextView mSecondContainerTextMessage;

	/**
	 * Assigned only in onLoadFinished and only when the cursor has rows; it stays null otherwise.
	 */
	private List<InAppNotification> pushMessages;

	/**
	 * pushMessage is the list size: 1 fills only the first text, 2 fills both.
	 */
	private void bindMessages(int pushMessage) {
		mFirstContainerTextMessage.setText(pushMessages.get(0).message);
		if (pushMessage > 1) {
			mSecondContainerTextMessage.setText(pushMessages.get(1).message);
		}
	}

	private InAppNotification readMessage(Cursor cursor, int position) {
		InAppNotification newPush = null;
		if (cursor != null) {
			// Positions the cursor explicitly, so the row read does not depend on where the cursor
			// was left.
			cursor.moveToPosition(position);
			// Column indexes come from PushQuery and follow PROJECTION order, e.g. MESSAGE_INDEX 1
			// is push_text.
			String message = cursor.getString(PushQuery.MESSAGE_INDEX);
			String url = cursor.getString(PushQuery.URL_INDEX);
			String timestamp = cursor.getString(PushQuery.TIMESTAMP_INDEX);
			String campaignId = cursor.getString(PushQuery.CAMPAIGN_ID_INDEX);

			newPush = new InAppNotification(message, url, timestamp, campaignId);
		}
		return newPush;
	}

	public static TutorialFragmentStepThree newInstance() {
		return new TutorialFragmentStepThree();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tutorial_step_three, container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initLoader reuses an existing loader with id 1 on the activity's manager, delivering its
		// data again instead of creating a new one.
		getActivity().getSupportLoaderManager().initLoader(1, null, this);
	}

	/*************************/
	/*   L I S T E N E R S   */
	/*************************/

	@Override
	public Loader<Cursor> onCreateLoader(final int i, final Bundle bundle) {
		Uri uri = PushContract.Push.CONTENT_URI;
		String[] projection = PushQuery.PROJECTION;

		// No selection is passed, and sorting by push_timestamp descending puts the newest message
		// at position 0.
		return new CursorLoader(getContext(), uri, projection, null, null, "push_timestamp DESC");
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> cursorLoader, final Cursor cursor) {
		// An empty cursor leaves pushMessages and the texts untouched. Example: 3 rows give a list
		// of the two newest and bindMessages(2); 1 row gives bindMessages(1).
		if (cursor.getCount() > 0) {
			pushMessages = new ArrayList<>();
			// Reads from the start of the cursor: position 0 and then position 1.
			pushMessages.add(readMessage(cursor, 0));
			if (cursor.getCount() > 1) {
				pushMessages.add(readMessage(cursor, 1));
			}
			bindMessages(pushMessages.size());
		}
	}

	/**
	 * Nothing to release here: the fragment keeps no reference to the cursor, only the
	 * InAppNotification objects built from it.
	 */
	@Override
	public void onLoaderReset(final Loader<Cursor> cursorLoader) {
	}

	/****************************/
	/*        I N T E R F A C E S   */
	/****************************/

	private interface PushQuery {
		/**
		 * Column order here defines the *_INDEX constants below; changing one means changing the
		 * other.
		 */
		String[] PROJECTION = {
				"_id",
				"push_text",
				"push_url",
				"push_timestamp",
				"push_campaign_id"
		};

		int LOADER_ID = 1;

		int ID_INDEX = 0;
		int MESSAGE_INDEX = 1;
		int URL_INDEX = 2;
		int TIMESTAMP_INDEX = 3;
		int CAMPAIGN_ID_INDEX = 4;
	}
}
