/*
 * Shows one image full screen in a zoomable view, taking its path from the "chat_image" extra. A
 * path containing "https" is loaded by Glide; any other path is read as a local file through
 * Picasso. Both branches use the same placeholder and error image.
 */
package me.com.mitario.ui.activities;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.utils.string.StringUtils;

public class FullScreenImageActivity extends BaseActivity {

	@BindView(R.id.iv_image) ZoomageView ivImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_full_screen_image_view);
		ButterKnife.bind(this);
		// getExtras() must be non-null, so the intent needs at least one extra; an empty or
		// missing path leaves the view blank.
		String path = getIntent().getExtras().getString("chat_image");

		if(StringUtils.isNotEmpty(path)){
			// The test uses contains, not startsWith, so "https" anywhere in the string selects
			// the remote branch.
			if (path.contains("https")) {
				RequestOptions options = new RequestOptions()
						.placeholder(R.drawable.ic_image_place_holder)
						.error(R.drawable.ic_image_place_holder);


				Glide.with(EasyApp.getInstance())
						.load(path)
						.apply(options)
						.into(ivImage);

			}else {
				File imgFile = new  File(path);
				// Uri
				Uri uri = Uri.fromFile(imgFile);
				RequestCreator load = Picasso.get().load(uri);
				load.placeholder(R.drawable.ic_image_place_holder);
				load.error(R.drawable.ic_image_place_holder);
				load.into(ivImage);
			}
		}



	}

}
