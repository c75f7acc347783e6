/*
 * Lets the user pick images from the device's external media store in a grid and hands the chosen
 * entries back to the hosting activity. Arguments carry a selection limit and a list of
 * already-chosen entries. onCreateView reads them before loading images, because loadGalleryImages
 * marks each image as selected by matching it against that list. onViewCreated wires the toolbar
 * navigation and the OK button: both finish the activity with RESULT_OK and the adapter's
 * selection under EXTRAS, or with RESULT_CANCELED when nothing is selected. Tapping a grid item
 * toggles it through the adapter and refreshes the count in the title, refusing a new pick once
 * the limit is reached.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.model.GalleryModel;
import com.norrolor.jixiuapp.ui.order.adapter.GalleryAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class GalleryPickerFragment extends BaseFragment {


    /**
     * Argument keys read in onCreateView; PHOTO_LIST holds preselected entries, stored either as
     * content URI strings or as file paths.
     */
    public static final String PHOTO_LIMIT_NUMBER = "photo_limit_number";
    public static final String EXISTING_PHOTO_NUMBER = "existing_photo_number";
    public static final String PHOTO_LIST = "array_list";
    private GridView gridView;
    private GalleryAdapter photoAdapter;
    /**
     * Result intent key under which the selected entries are returned to the calling activity.
     */
    public final static String EXTRAS = "extras";
    /**
     * A limit of -1 turns off the limit check in the item click handler.
     */
    public static final int DEFAULT_PHOTO_LIMIT_NUMBER = -1;
    public static final int DEFAULT_EXISTING_PHOTO_NUMBER = 0;
    private int photoLimit;
    private int existingPhotoCount = 0;


    /**
     * Replaced by the argument list when one is passed, so it may end up null; isUriSelected and
     * onViewCreated both check for that.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();


    public static Fragment newInstance() {
        return new GalleryPickerFragment();
    }
        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is dereferenced directly, so it must be non-null; 0xfff8f8f8 is an opaque
        // ARGB light grey.
        container.setBackgroundColor(0xfff8f8f8);
        View view=inflater.inflate(R.layout.grid_view, container, false);
        // Arguments must be read before loadGalleryImages below, since that call uses
        // selectedPaths to preset each image's selected flag.
        if(getArguments() != null) {
            photoLimit = getArguments().getInt(PHOTO_LIMIT_NUMBER, DEFAULT_PHOTO_LIMIT_NUMBER);
            existingPhotoCount = getArguments().getInt(EXISTING_PHOTO_NUMBER, DEFAULT_EXISTING_PHOTO_NUMBER);
            if (getArguments().containsKey(PHOTO_LIST)){
                selectedPaths = getArguments().getStringArrayList(PHOTO_LIST);
            }
        }
        else {
            photoLimit  = DEFAULT_PHOTO_LIMIT_NUMBER;
            existingPhotoCount = DEFAULT_EXISTING_PHOTO_NUMBER;
        }
        gridView = view.findViewById(R.id.gridView1);
        final View emptyView = view.findViewById(R.id.empty);
        gridView.setEmptyView(emptyView);
        photoAdapter = new GalleryAdapter(getActivity(), loadGalleryImages());
        gridView.setAdapter(photoAdapter);
        // The flags are pauseOnScroll false and pauseOnFling true, so image loading is paused only
        // while the grid flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(listener);
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        final TextView title = view.findViewById(R.id.toolbar_title);
        final  TextView okButton = view.findViewById(R.id.btn_ok);
        title.setText("");
        ((BaseActivity)getActivity()).setSupportActionBar(toolbar);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation returns the same result as the OK button instead of always
                // cancelling.
                if (photoAdapter.getSelectedCount() > 0) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRAS, photoAdapter.getSelected());
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
                else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();

                }
            }
        });
        // The title and the adapter's count are seeded from the size of the preselected list, not
        // from how many loaded images actually matched it.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            title.setText(selectedPaths.size() +" selected");
            photoAdapter.setSelectedCount(selectedPaths.size());
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoAdapter.getSelectedCount() > 0) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRAS, photoAdapter.getSelected());
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
                else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();

                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Deselecting is always allowed, with no limit check.
                if (photoAdapter.getItem(position).isSelected){
                  photoAdapter.changeSelection(view, position);
                    if (photoAdapter.getSelectedCount() <= 0){
                        title.setText("");
                    }
                    else {
                        title.setText(photoAdapter.getSelectedCount() +" selected");
                    }
                }
                else {
                    // Example with a limit of 3 and 3 already selected: 3 + 1 > 3, so a toast
                    // shows the limit and the tap returns without toggling.
                    if (photoLimit != -1) {
                        if (photoAdapter.getSelectedCount() + 1  > photoLimit) {
                            Toast.makeText(getActivity(),String.format(getString(R.string.Photo_Limit_Reached), String.valueOf(photoLimit)), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    photoAdapter.changeSelection(view, position);
                    if (photoAdapter.getSelectedCount() <= 0){
                        title.setText("");
                    }
                    else {
                        title.setText(photoAdapter.getSelectedCount() +" selected");
                    }
                }
            }
        });
    }

   /**
    * Queries all external images, newest ID first, and builds each item's URI from its ID, so ID
    * 42 becomes EXTERNAL_CONTENT_URI followed by "/42". Only the _ID column is read from the
    * cursor. Any exception is printed and the images gathered so far are returned.
    */
   private ArrayList<GalleryModel> loadGalleryImages() {
       ArrayList<GalleryModel> galleryList = new ArrayList<>();
       try {
           final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
           final String orderBy = MediaStore.Images.Media._ID + " DESC";
           Cursor imageCursor = getActivity().getContentResolver().query(
                   MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                   null, null, orderBy);
           if (imageCursor != null && imageCursor.getCount() > 0) {
               int idColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
               while (imageCursor.moveToNext()) {
                   GalleryModel galleryModel = new GalleryModel();
                   Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  imageCursor.getString(idColumnIndex));
                   galleryModel.uri = uri;
                   galleryModel.isSelected = isUriSelected(galleryModel.uri);
                   galleryList.add(galleryModel);
               }
           }
           imageCursor.close();
       } catch (Exception e) {
           e.printStackTrace();
       }
       return galleryList;
   }
    // A preselected entry may be stored either as the content URI or as its file path.
    private boolean isUriSelected(Uri uri) {
      // Entries are first compared with the URI string. Only if none matches is the URI resolved
      // to a file path through FileUtils.getPath, once per stored entry.
      if (selectedPaths != null) {
          for (String s : selectedPaths) {
              if (s.equals(uri.toString()) ) {
                  return true;
              }
          }
          for (String s : selectedPaths) {
              if (s.equals(FileUtils.getPath(getContext(), uri))) {
                  return true;
              }
          }
      }
      return false;
    }
   @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

}
