/*
 * Draws a circular download indicator: an icon for the current state fills the view, and when the
 * ring flag is on, a ring whose coloured sector sweeps clockwise from the top in proportion to
 * progress. initDrawable picks the icon and turns the ring on or off, while setProgress and
 * setAngle keep progress, percent and sweep angle in step. setProgressUpdate starts runProgress on
 * the view's Handler, which polls DownloadManager every two seconds. When the download leaves the
 * manager's map and the post's file exists, it shows the completed icon, then the more icon two
 * seconds later. onMeasure must run before drawing, since it sets the centre, radii and arc
 * bounds.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;
import com.aspsine.multithreaddownload.DownloadInfo;
import com.aspsine.multithreaddownload.DownloadManager;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CircularSeekBar extends View {
	


	/**
	 * Key into DownloadManager's downloader map; runProgress does nothing while this is null or
	 * empty.
	 */
	private String downloadId;
	private Post mPost;
	private Context mContext;

	private float cx;
	private float cy;
	private float outerRadius;
	private float innerRadius;
	private float left, right, top, bottom;

	private float startPointX;
	private float startPointY;

	private float markPointX;
	private float markPointY;

	private float dx;
	private float dy;

	private int progress;
	private int width, height;
	/**
	 * Sweep of the filled sector in degrees, from 0 at progress 0 to 360 at maxProgress.
	 */
	private int angle = 0;
	private int startAngle = 270;
	/**
	 * Ring thickness in pixels: the inner disc is drawn this much smaller than the outer circle,
	 * so only a band this wide shows the sector.
	 */
	private int barWidth = 5;
	private int maxProgress = 100;
	/**
	 * Tolerance in pixels on both sides of the ring within which moved treats a touch as a drag.
	 */
	private float adjustmentFactor = 100f;

	private int progressPercent;

	private boolean IS_PRESSED = false;
	/**
	 * Set by setAngle so that the setProgress call it makes stores the value without computing the
	 * angle again, which would recurse back into setAngle.
	 */
	private boolean CALLED_FROM_ANGLE = false;

	private OnSeekChangeListener mListener;

	private RectF rect = new RectF();
	private Paint circleColor = new Paint();
	private Paint innerColor = new Paint();
	private Paint circleRing = new Paint();

	private Bitmap progressMark;
	private Bitmap progressMarkPressed;

	/**
	 * States accepted by initDrawable; each one selects the icon drawn over the view.
	 */
	public static final int NOT_DOWNLOAD = -1;
	public static final int DOWNLOADING = 1;
	public static final int PAUSE = 2;
	public static final int COMPLETED = 3;
	public static final int MORE = 4;
	public int currentState;
	private boolean isCompleted;
	/**
	 * Created in the instance initializer, so it posts to the looper of the thread that builds the
	 * view; runProgress reposts itself here.
	 */
	private Handler handler;

	{
		// The instance initializer runs after View's constructor and before each constructor body,
		// so getResources() is already available here.
		circleColor.setColor(getResources().getColor(R.color.theme_color));
		innerColor.setColor(Color.WHITE);
		circleRing.setColor(Color.WHITE);

		circleColor.setAntiAlias(true);
		innerColor.setAntiAlias(true);
		circleRing.setAntiAlias(true);

		circleColor.setStrokeWidth(5);
		innerColor.setStrokeWidth(5);
		circleRing.setStrokeWidth(5);

		circleColor.setStyle(Paint.Style.FILL);
		currentState = NOT_DOWNLOAD;
		
		 handler = new Handler();
	}

	public interface OnSeekChangeListener {
		void onProgressChange(CircularSeekBar view, int newProgress);
	}
	


	public CircularSeekBar(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		mContext = context;
		initDrawable(NOT_DOWNLOAD);
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initDrawable(NOT_DOWNLOAD);
	}

	public CircularSeekBar(Context context) {
		super(context);
		mContext = context;
		initDrawable(NOT_DOWNLOAD);
	}

	/**
	 * Decodes a new bitmap on every call. PAUSE leaves ring visibility as it was, and any unknown
	 * state shows the download icon with the ring on.
	 */
	public void initDrawable(int state) {
		currentState = state;
		switch (state) {
		case COMPLETED:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.download_green_icon);
			hideSeekBar();
			break;
		case PAUSE:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.resume_icon);
			break;
		case DOWNLOADING:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.downloading_icon);
			ShowSeekBar();
			break;
		case MORE:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.video_more_btn);
			hideSeekBar();
			break;
		case NOT_DOWNLOAD:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.download_icon);
			hideSeekBar();
			break;
		default:
			progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.download_icon);
			ShowSeekBar();
		}
		invalidate();
	}
	
	public int getInitDrawableState(){
		return currentState;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth(); // Get View Width
		height = getMeasuredHeight(); // Get View Height

		// Example: a 120x80 view gives size 80, outerRadius 40 and innerRadius 35, with the arc
		// bounds square around the centre.
		int size = (width > height) ? height : width; // Choose the smaller
		// between width and
		// height to make a
		// square

		cx = width / 2; // Center X for circle
		cy = height / 2; // Center Y for circle

		outerRadius = size / 2; // Radius of the outer circle
		innerRadius = outerRadius - barWidth; // Radius of the inner circle

		left = cx - outerRadius; // Calculate left bound of our rect
		right = cx + outerRadius;// Calculate right bound of our rect
		top = cy - outerRadius;// Calculate top bound of our rect
		bottom = cy + outerRadius;// Calculate bottom bound of our rect

		// The marker starts at the top of the outer circle, which matches startAngle 270 in
		// drawArc.
		startPointX = width / 2;
		startPointY = (height / 2) - outerRadius;

		markPointX = startPointX;
		markPointY = startPointY;

		rect.set(left, top, right, bottom); // assign size to rect
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw order makes the ring: a full outer circle, then the progress pie from the top, then
		// the inner disc covering the centre so only a band of barWidth stays visible.
		if (showSeekBar) {
			canvas.drawCircle(cx, cy, outerRadius, circleRing);
			canvas.drawArc(rect, startAngle, angle, true, circleColor);
			canvas.drawCircle(cx, cy, innerRadius, innerColor);
		}
		// The icon is stretched over the whole view, inset by 2 pixels, on top of the ring.
		Rect rect = new Rect(2, 2, getWidth() - 2, getHeight() - 2);
		canvas.drawBitmap(progressMark, null, rect, null);
		super.onDraw(canvas);
	}

	public void drawMarkerAtProgress(Canvas canvas) {
		if (IS_PRESSED) {
			canvas.drawBitmap(progressMarkPressed, dx, dy, null);
		} else {
			canvas.drawBitmap(progressMark, dx, dy, null);
		}
	}

	/**
	 * Centres the marker on markPointX using the wider of the normal and pressed bitmaps, so the
	 * marker does not shift when the pressed state changes.
	 */
	public float getXFromAngle() {
		int markerWidth = 0;
		int markerPressedWidth = 0;

		if (progressMark.getWidth() > markerWidth)
			markerWidth = progressMark.getWidth();

		if (progressMarkPressed.getWidth() > markerPressedWidth)
			markerPressedWidth = progressMarkPressed.getWidth();

		if (markerWidth <= markerPressedWidth)
			markerWidth = markerPressedWidth;

		return markPointX - markerWidth / 2;
	}

	public float getYFromAngle() {

		int markerHeight = 0;
		int markerPressedHeight = 0;

		if (progressMark.getHeight() > markerHeight)
			markerHeight = progressMark.getHeight();

		if (progressMarkPressed.getHeight() > markerPressedHeight)
			markerPressedHeight = progressMarkPressed.getHeight();

		if (markerHeight <= markerPressedHeight)
			markerHeight = markerPressedHeight;

		return markPointY - markerHeight / 2;
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
		// Example: angle 90 gives percentage 25, and with maxProgress 100 it gives progress 25.
		float percentage = (float) this.angle / 360.0f * 100.0f;
		float calcProgress = percentage / 100.0f * getMaxProgress();
		setProgressPercent(Math.round(percentage));
		CALLED_FROM_ANGLE = true;
		setProgress(Math.round(calcProgress));
	}

	public void setSeekBarChangeListener(OnSeekChangeListener listener) {
		mListener = listener;
	}

	public OnSeekChangeListener getSeekBarChangeListener() {
		return mListener;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Example: progress 33 of 100 gives percent 33 and angle 118 by integer division. setAngle
	 * then rounds progress back to 33, which is unchanged, so no further recursion happens.
	 * maxProgress must be non-zero here.
	 */
	public void setProgress(int progress) {
		if (this.progress != progress) {
			this.progress = progress;

			if (!CALLED_FROM_ANGLE) {
				int newPercent = (this.progress * 100) / maxProgress;
				int newAngle = (newPercent * 360) / 100;
				setAngle(newAngle);
				setProgressPercent(newPercent);
			}

			CALLED_FROM_ANGLE = false;
		}
	}

	public int getProgressPercent() {
		return progressPercent;
	}

	public void setProgressPercent(int progressPercent) {
		this.progressPercent = progressPercent;
	}

	public void setRingBackgroundColor(int color) {
		circleRing.setColor(color);
	}

	public void setBackGroundColor(int color) {
		innerColor.setColor(color);
	}

	public void setProgressColor(int color) {
		circleColor.setColor(color);
	}

	private Runnable runChangeToMoreBtn = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Runs on the view's handler: each pass copies the downloader's progress into the ring and
	 * reposts itself after 2000 ms until progress reaches 100.
	 */
	public Runnable runProgress = new Runnable() {
		@Override
		public void run() {
			if (!TextUtils.isEmpty(downloadId)) {
				if (DownloadManager.getInstance().getmDownloaderMap().containsKey(downloadId)) {
					DownloadInfo downloader = DownloadManager.getInstance().getDownloadProgress(downloadId);
					if (downloader != null) {
						int progress = downloader.getProgress();
						setProgress(progress);
						ShowSeekBar();
						invalidate();
						if (progress != 100) {
							handler.postDelayed(this, 2000);  
						}
					} else {
						// The download is registered but has no progress info yet, so polling
						// continues.
						handler.postDelayed(this, 2000);
					}
				} else {
					// The id has left the manager's map, so polling stops for good and the file on
					// disk decides whether the icon changes.
					handler.removeCallbacks(runProgress);
					if(mPost!=null){
						boolean isFileExist = DownloadVideoUtil.isFileExist(mPost);
						if(isFileExist){
						// the media file is on disk: show the completed state, then the more button
						initDrawable(COMPLETED);
						
						// A separate Handler on the same thread switches to the more icon two
						// seconds after the completed icon appears.
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								initDrawable(MORE);
							}
						}, 2000);

					}
				
				   }
				}
			} 
		}
	};

	
	/**
	 * Accepts a touch only within adjustmentFactor of the band between the inner and outer radius,
	 * unless ignoreTouch is set.
	 */
	private void moved(float touchX, float touchY, boolean ignoreTouch) {

		double centerX = cx - touchX;
		double centerY = cy - touchY;

		float distanceToCenter = (float) Math.sqrt(Math.pow(centerX, 2) + Math.pow(centerY, 2));
		boolean dragging = (distanceToCenter < (outerRadius + adjustmentFactor)) && (distanceToCenter > (innerRadius - adjustmentFactor))
				&& !ignoreTouch;

		if (dragging) {
			IS_PRESSED = true;
			// atan2 with these arguments gives the angle clockwise from the top. Example: a touch
			// straight right of the centre gives π/2, 90 degrees, with the marker on the right
			// edge. A touch to the left gives -90, which wraps to 270.
			double radians = Math.atan2(touchX - cx, cy - touchY);
			markPointX = (float) (cx + outerRadius * Math.cos(radians - (Math.PI / 2.0)));
			markPointY = (float) (cy + outerRadius * Math.sin(radians - (Math.PI / 2.0)));

			float degrees = (float) Math.toDegrees(radians);
			degrees = (degrees + 360.0f) % 360.0f;

			int currProgressPer = Math.round(degrees < 0.0f ? (float) (degrees + (Math.PI * 2.0f)) : degrees);
			setAngle(currProgressPer);
			invalidate();
		} else {
			IS_PRESSED = false;
			invalidate();
		}

	}

	public float getAdjustmentFactor() {
		return adjustmentFactor;
	}

	public void setAdjustmentFactor(float adjustmentFactor) {
		this.adjustmentFactor = adjustmentFactor;
	}

	/**
	 * Static, so it holds the value last set by ShowSeekBar/hideSeekBar on any instance; each
	 * instance draws its ring from its own flag.
	 */
	public static boolean SHOW_SEEKBAR;

	private boolean showSeekBar;

	public void ShowSeekBar() {
		SHOW_SEEKBAR = true;
		showSeekBar = true;
	}

	public void hideSeekBar() {
		SHOW_SEEKBAR = false;
		showSeekBar = false;
	}

	
	public void setDownloadId(String id) {
		downloadId = id;
	}

	public void setPost(Post post){
		mPost = post;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the polling loop so the handler holds no pending runnable once the view has left
		// its window.
		handler.removeCallbacks(runProgress);
	}
	
	public void setProgressUpdate(String downloadId) {
		setDownloadId(downloadId);
		// Posts the first poll at once; later polls follow the 2000 ms delays inside runProgress.
		handler.post(runProgress);
	}

	
}
