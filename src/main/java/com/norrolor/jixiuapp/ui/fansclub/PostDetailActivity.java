/*
 * Shows a single post with a delete menu and a toggle between the shown text and the original
 * post. start() serializes the post and packs the viewer's rights and membership flags. onCreate
 * rebuilds the post, binds it through PostViewModel, and creates two presenters whose results come
 * back through the postActionCallback and translationCallback fields. Both presenters are started
 * and stopped with the activity. Delete is confirmed in a dialog, and a successful delete posts a
 * sticky refresh event and closes the screen.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.guildmodel.GuildRole;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.mvp.presenter.originalpost.OriginalPostPresenter;
import com.norrolor.jixiuapp.mvp.presenter.originalpost.OriginalPostPresenterImpl;
import com.norrolor.jixiuapp.presenter.postmoderation.PostModerationPresenter;
import com.norrolor.jixiuapp.presenter.postmoderation.PostModerationPresenterImpl;
import com.norrolor.jixiuapp.post.view.OriginalPostView;
import com.norrolor.jixiuapp.post.view.PostDetailView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityPostDetailBinding;
import com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener;
import com.norrolor.jixiuapp.ui.viewmodel.PostViewModel;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/*
** open post detailed view
*/
public class PostDetailActivity extends BaseActivity implements PostClickListener {
   private PostViewModel viewModel;
   private ActivityPostDetailBinding binding;
   Post post;
   /**
    * Right codes of the viewer, replaced in onCreate by the intent's list. That list is null if no
    * list was passed, and onPrepareOptionsMenu checks for this.
    */
   private ArrayList<Integer> rights = new ArrayList<>();
   PostModerationPresenter postDeleteController;
   /**
    * Both come from the intent, default to false, and together with rights decide whether delete
    * is shown.
    */
   private boolean joinedGroup, groupAdmin;
   private ProgressDialog progressDialog;
   private OriginalPostPresenter translationController;

   /*
   ** start post object with various parameters
   */
   public static void start(Context context, Post post, ArrayList<Integer>rights, boolean joined, boolean admin) {
      Intent intent = new Intent(context, PostDetailActivity.class);
      // Sent as text; onCreate rebuilds it with Post.deserialize, so the two must stay in step.
      intent.putExtra("POST", post.toString());
      intent.putIntegerArrayListExtra("RIGHTS", rights);
      intent.putExtra("joined group", joined);
      intent.putExtra("group admin", admin);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = DataBindingUtil.setContentView(this, R.layout.activity_post_detail);
      setDisplayHomeAsUpEnabled(true);
      setBackNavigation();
      viewModel = new PostViewModel(this);
      post = Post.deserialize(getIntent().getStringExtra("POST"));
      rights = getIntent().getIntegerArrayListExtra("RIGHTS");
      joinedGroup = getIntent().getBooleanExtra("joined group", false);
      groupAdmin = getIntent().getBooleanExtra("group admin", false);
      // The view model must hold the post before it is bound. executePendingBindings then pushes
      // the values to the views at once instead of waiting for the next frame.
      viewModel.setPost(post);
      binding.setPost(viewModel);
      binding.setHandler(this);
      binding.executePendingBindings();
      postDeleteController = new PostModerationPresenterImpl(postActionCallback);
      translationController = new OriginalPostPresenterImpl(translationCallback);

      if (progressDialog == null) {
         progressDialog = new ProgressDialog(this);
         progressDialog.setMessage(getString(R.string.loading));
      }

      // Attached after translationController exists, because the listener calls it on the first
      // check.
      binding.translate.setOnCheckedChangeListener(translationListener);

   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_delete, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.delete_button:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.confirm_delete));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  // PostId is text and must parse as an integer; a non-numeric id throws
                  // NumberFormatException here.
                  postDeleteController.deletePost(Integer.parseInt(post.PostId));
                  dialog.dismiss();
               }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });
            AlertDialog delete = builder.create();
            delete.show();
            // The dialog buttons exist only after show(), so the colors are set afterwards;
            // getButton returns null before that.
            delete.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            delete.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // Through membership, delete is shown only when the viewer joined, holds the DELETE_POST
      // right and is a group admin. Example: joined and admin but with rights lacking DELETE_POST,
      // the loop finds nothing and visibility falls through to the app-owner check below.
      if (joinedGroup) {
         boolean deleteAuthorized = false;
         if (rights != null && !rights.isEmpty()) {
            for (int i = 0; i < rights.size(); i++) {
               if (rights.get(i) == (GuildRole.RoleRight.DELETE_POST.value())) {
                  deleteAuthorized = true;
                  break;
               }
            }
         }
         if (deleteAuthorized && groupAdmin) {
            menu.findItem(R.id.delete_button).setVisible(true);
            return super.onPrepareOptionsMenu(menu);
         }
      }

      // Fallback for every other case: the item is visible exactly when Util.isAppOwner says so.
      if (!Util.isAppOwner(this)) {
         menu.findItem(R.id.delete_button).setVisible(false);
      } else {
         menu.findItem(R.id.delete_button).setVisible(true);
      }
      return super.onPrepareOptionsMenu(menu);
   }

   // post moderation callbacks
   private PostDetailView postActionCallback = new PostDetailView() {
      @Override
      public void postDeleted() {
         // Sticky, so a FanPageFragment that subscribes after this screen closes still receives
         // the refresh.
         EventBus.getDefault().postSticky(new FanPageFragment.StickyRefreshEvent());
         ToastUtil.show(PostDetailActivity.this, getString(R.string.delete_success));
         finish();
      }

      @Override
      public void postFeatureToggled(Post post) {
      }

      @Override
      public void showProgress() {
         LoadingDialog.show(progressDialog);
      }

      @Override
      public void hideProgress() {
         LoadingDialog.dismiss(progressDialog);
      }

      @Override
      public void setError(MyException exception) {
         ToastUtil.Exception(PostDetailActivity.this,exception);
      }
   };

   @Override
   protected void onStart() {
      super.onStart();
      // Presenters follow the activity's visible lifetime, paired with the stops in onStop.
      postDeleteController.onStart();
      translationController.onStart();
   }

   @Override
   protected void onStop() {
      super.onStop();
      postDeleteController.onStop();
      translationController.onStop();
   }

   /**
    * Required by PostClickListener; clicks on the post, top and bottom do nothing on this screen.
    */
   @Override
   public void onPostClickListener(Post post) {
   }

   @Override
   public void onTopClickListener(Post post) {
   }

   @Override
   public void onBottomClickListener(Post post) {
   }

   /*
   ** open photo or video view depending on post type
   */
   @Override
   public void onImageClickListener(View view, Post post) {
      // Videos open the player; any other type is shown as photos.
      if (post.getType() == Post.ContentType.VIDEO.value()) {
         PlayVideoActivity.start(this, post);
      } else {
         ArrayList<Post> list = post.getSubPostList();
         ArrayList<Photo> photoList = new ArrayList<>();
         // Photos of all sub-posts are joined in order. For example, sub-posts with 2 and 3 photos
         // give a 5-photo pager opened at index 0.
         for (int i = 0; i < list.size(); i++) {
            photoList.addAll(list.get(i).getPhotoList());
         }
         // The scale-up starts from the clicked view's own bounds: offset 0,0 with its width and
         // height.
         ActivityOptionsCompat animation = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());

         PhotoViewPagerActivity.show(this, photoList, 0, animation.toBundle(), "");
      }
   }

   /*
   ** show or hide the original post, loading it on first use
   */
   private CompoundButton.OnCheckedChangeListener translationListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         if (isChecked) {
            // isShowOriginal doubles as a loaded flag. It stays false until translationCallback
            // stores the original, so the first check requests it and later checks only show the
            // layout.
            if (!post.isShowOriginal()) {
               binding.translationProgressBar.setVisibility(View.VISIBLE);
               translationController.getOriginalPost(post.getPostId());
            } else {
               binding.translationLayout.setVisibility(View.VISIBLE);
            }
         } else {
            // Unchecking hides the layout but keeps the loaded text, so checking again needs no
            // new request.
            binding.translationLayout.setVisibility(View.GONE);
         }
      }
   };

   private OriginalPostView translationCallback = new OriginalPostView() {
      @Override
      public void getOriginalPost(Post originalPost) {
         // Set first, so the toggle listener stops requesting the original on later checks.
         post.setIsShowOriginal(true);
         post.setTranslatedTitle(originalPost.getTitle());
         post.setTranslatedDescription(originalPost.getDescription());

         // The original's html is copied only when this post itself has html.
         if (!TextUtils.isEmpty(post.getHtml())) {
            post.setTranslatedHtml(originalPost.getHtml());
         }
         // Rebinding pushes the updated post fields to the layout before the hidden section is
         // shown.
         viewModel.setPost(post);
         binding.setPost(viewModel);
         binding.translationProgressBar.setVisibility(View.GONE);
         binding.translationLayout.setVisibility(View.VISIBLE);
      }
   };
}
