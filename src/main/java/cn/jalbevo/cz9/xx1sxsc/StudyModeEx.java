/*
 * Shows a swipeable series of picture cards loaded from assets, with a close button, a page
 * counter and, when online, a banner ad. onCreate builds the views from ParamterEx's 480x800
 * layout tables scaled to the screen, then loads the card at the index passed in the intent. A
 * fling goes through the gesture listener to doResult, which moves currentId with wrap-around,
 * plays a click sound and reloads the card and page number through setContent. The sound button
 * maps currentId to a section boundary in kewenMedaIndex and plays the matching asset audio, and
 * onDestroy releases the media players and the ad view.
 */
package cn.jalbevo.cz9.xx1sxsc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class StudyModeEx extends Activity {

	private ImageView img_card;
	private ImageView btn_all;
	private ImageView btn_sound;
	/**
	 * Built from ParamterEx.STUDY_ITEM in row order: index 0 is the card, 1 the close button and 2
	 * the sound button.
	 */
	private ImageView[] view;
	private RelativeLayout rLayout;
    protected Animation animation_button;
    protected Animation anim_card;
    protected Animation anim_left;
    protected Animation anim_right;

	public static final int DEFAULT_WIDTH = 480;
	public static final int DEFAULT_HEIGHT = 800;

	/**
	 * Zero-based index of the card on screen; doResult keeps it within 0..Max_count-1, and the
	 * page label shows it plus one.
	 */
	int currentId = 0;
	/**
	 * mediaPlayer plays section audio and mediaPlayer1 the click sound; mediaPlayer_bg stays null
	 * until playbgMedia runs, which onDestroy checks.
	 */
	MediaPlayer mediaPlayer;
	MediaPlayer mediaPlayer1;
    MediaPlayer mediaPlayer_bg = null;

    /**
     * Direction codes passed from onFling to doResult: RIGHT steps back one card and LEFT steps
     * forward one card.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
	/**
	 * Subtracted from a section boundary to form the audio file number, so boundary 9 gives kw6.
	 */
	private final int gap = 3;
    private TextView Yema_Text;
    private AnimationDrawable promtAnimation;
    private GestureDetector gestureDetector;
    /**
     * Must match the number of pic/aN.jpg assets, because doResult wraps within 0..108 and
     * setContent opens a1.jpg through a109.jpg.
     */
    private int Max_count = 109;//共多少张卡片

    private String Currt_Card_Path = "pic/";//图片所在目录
    private String Currt_Meida_path = "media/";//音频所在目录

    AssetManager assetManager = null;

    /**
     * Ascending card-index boundaries searched by BtnSoundAction; the largest index doResult can
     * produce is 108, which stops the search at 110, inside the array.
     */
    int[] kewenMedaIndex = { 6, 9, 12, 15, 16, 23, 27, 30, 33, 42, 45, 48, 53, 62, 63, 65, 67, 71, 75, 84, 86, 88,
            91, 100, 102, 105, 110, 119, 123, 126, 129, 140, 143, 146, 150, 154, 158 };

    AdView adView;
    private TextView[] txview;
    private GoogleApiClient client;

    // 向右滑动显示上一张，向左滑动显示下一张
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Only the horizontal distance between the down and up events decides the direction, so a
        // finger moving right gives RIGHT; a zero distance changes nothing but still consumes the
        // fling.
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            if (x > 0.0F) {
                doResult(RIGHT);
            } else if (x < 0.0F) {
                doResult(LEFT);
            }
            return true;
        }
    };



		/**
		 * Hides the sound button; onCreate calls this after initItems, and doResult calls it again
		 * after every swipe.
		 */
		private void setSoundBtnshow() {

					this.btn_sound.setVisibility(View.GONE);
        }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        currentId  = intent.getIntExtra("menuidx",0);

        // 初始化动画
        this.animation_button = AnimationUtils.loadAnimation(this,R.anim.my_scale_action_card);

        // 声明控件
        initItems();
        this.setSoundBtnshow();

        this.initBaiduShow();

        ShowYeMa();
        SetImgAnim();
        setContent(currentId);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer1 = new MediaPlayer();
        mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // 创建手势监听对象
        this.gestureDetector = new GestureDetector(this,onGestureListener);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }


    /**
     * Adds a banner only when NetworkDetector reports a connection; otherwise adView stays null
     * and onDestroy skips it. The BAIDU row is scaled from 480x800, so on a 720x1280 screen the
     * banner is 720x112 pixels with a top margin of 730*1280/800 = 1168.
     */
    private void initBaiduShow() {

        if (NetworkDetector.detect(this)) {
            WindowManager wm = this.getWindowManager();

            int width = wm.getDefaultDisplay().getWidth();
            int heigth = wm.getDefaultDisplay().getHeight();
            RelativeLayout rlMain = new RelativeLayout(this);
            AdSettings.setKey(new String[] { "baidu", "中国" });// 设置自己的关键词
            String adPlaceID = Constants.BannerId;
            adView = new AdView(this, adPlaceID);
            // Every listener callback is empty, so ad events are not acted on.
            adView.setListener(new AdViewListener() {
                @Override
                public void onAdSwitch() {
                }

                @Override
                public void onAdShow(JSONObject arg0) {
                }

                @Override
                public void onAdReady(AdView arg0) {
                }

                @Override
                public void onAdFailed(String arg0) {
                }

                @Override
                public void onAdClose(JSONObject arg0) {
                }

                @Override
                public void onAdClick(JSONObject arg0) {
                }

            });
            rlMain.addView(adView);
            ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                    (ParamterEx.BAIDU[0][2] * width) / ParamterEx.DEFAULT_WIDTH,
                    (ParamterEx.BAIDU[0][3]*heigth)/ParamterEx.DEFAULT_HEIGHT);

            mp.setMargins((ParamterEx.BAIDU[0][0]*width)/ParamterEx.DEFAULT_WIDTH,
                    (ParamterEx.BAIDU[0][1]*heigth)/ParamterEx.DEFAULT_HEIGHT, 0, 0);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mp);
            rlMain.setLayoutParams(params);
            rLayout.addView(rlMain);

        }

    }


	/**
	 * Creates one TextView per ParamterEx.YeMa row and scales it with integer division: for
	 * example, x 231 on a 720-wide screen gives 231*720/480 = 346. The outer two views hold fixed
	 * string resources, and the middle one becomes Yema_Text, which shows the 1-based page number.
	 * Indices 0..2 are used directly, so YeMa needs at least three rows.
	 */
	private void ShowYeMa() {

		WindowManager wm = this.getWindowManager();

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		int number = ParamterEx.YeMa.length;
		txview = new TextView[number];
		for (int i = 0; i < number; i++) {
			txview[i] = new TextView(this);
			ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams((ParamterEx.YeMa[i][2] * width) / ParamterEx.DEFAULT_WIDTH,
					(ParamterEx.YeMa[i][3] * height) / ParamterEx.DEFAULT_HEIGHT);
			mp.setMargins((ParamterEx.YeMa[i][0] * width) / ParamterEx.DEFAULT_WIDTH, (ParamterEx.YeMa[i][1] * height) / ParamterEx.DEFAULT_HEIGHT, 0, 0);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mp);
			txview[i].setLayoutParams(params);
			rLayout.addView(txview[i]);
		}

		txview[0].setText(R.string.yema_1);
		txview[2].setText(R.string.yema_2);
		Yema_Text = txview[1];

        Yema_Text.setText(String.valueOf(currentId+1));
	}

    /**
     * The player built first is replaced by MediaPlayer.create, which returns a prepared player
     * for R.raw.bg_music, so start can follow directly. The completion listener resets that
     * player, then calls prepare and start on it again.
     */
    private void playbgMedia() {
        mediaPlayer_bg = new MediaPlayer();
        mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);


            mediaPlayer_bg.reset();
            mediaPlayer_bg = MediaPlayer.create(this, R.raw.bg_music);

            mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置播放的声音类型
            mediaPlayer_bg.start();

        mediaPlayer_bg.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                try {
                    mp.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mp.start();
            }
        });

    }

    /**
     * Plays media/kw<index>.mp3 from assets, so index 6 opens media/kw6.mp3. The asset is passed
     * as a file descriptor with an offset and length because it sits inside the package file.
     * Errors are only printed, and start is still called afterwards.
     */
    private void playMedia(int index) {
		String curr_file_name = "kw"+ String.valueOf(index);

        AssetFileDescriptor fileDescriptor = null;

        try {

            fileDescriptor = getAssets().openFd(Currt_Meida_path+curr_file_name+".mp3");


            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepare();

        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        mediaPlayer.start();

    }

	/**
	 * Decodes pic/a<img_index+1>.jpg, so index 0 shows a1.jpg and index 108 shows a109.jpg. The
	 * decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is shown. If the asset
	 * cannot be opened, the bitmap stays null and the card image is cleared. The page label comes
	 * from currentId rather than img_index, so every caller passes currentId.
	 */
	private void setContent(int img_index) {

       Bitmap bitmap = null;

        Options op = new Options();
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        op.inPurgeable = true;
        op.inInputShareable = true;
        op.inSampleSize = 1;

        assetManager = getAssets();
        int file_index = img_index+1;
        try (InputStream in = assetManager.open(Currt_Card_Path+"a"+file_index+".jpg")) {

            bitmap = BitmapFactory.decodeStream(in, null, op).copy(
                    Bitmap.Config.ARGB_8888, true);

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        img_card.setImageBitmap(bitmap);

        Yema_Text.setText(String.valueOf(currentId+1));
	}
    /**
     * Releases mediaPlayer1 and replaces it with a new player each time; create() already
     * prepares, so prepare() here can throw IllegalStateException, which is caught.
     */
    private void playClickMedia() {

        try {
            mediaPlayer1.release();
            mediaPlayer1 = MediaPlayer.create(this, R.raw.box_click);

            mediaPlayer1.prepare();
        }
        catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }

        mediaPlayer1.start();
    }

    /**
     * Loads the card scale animation and the left and right slide animations into their fields.
     */
    private void SetImgAnim() {
        anim_card = AnimationUtils.loadAnimation(this, R.anim.my_scale_action_card3);
        anim_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        anim_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
    }

	/**
	 * setContentView must run first so that findViewById can return the root RelativeLayout. Each
	 * STUDY_ITEM row becomes an ImageView with a scaled size and margins, its drawable from column
	 * 4 and its view id from column 5. For example, the sound-button row {406, 2, 72, 72} on a
	 * 720x1280 screen becomes 108x115 pixels at left 609, top 3.
	 */
	private void initItems() {
		setContentView(R.layout.studymode);
		rLayout = findViewById(R.id.studymode);

		WindowManager wm = this.getWindowManager();

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		int number = ParamterEx.STUDY_ITEM.length;
		view = new ImageView[number];
		for (int i = 0; i < number; i++) {
			view[i] = new ImageView(this);
			ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams((ParamterEx.STUDY_ITEM[i][2] * width) / ParamterEx.DEFAULT_WIDTH,
					(ParamterEx.STUDY_ITEM[i][3] * height) / ParamterEx.DEFAULT_HEIGHT);
			mp.setMargins((ParamterEx.STUDY_ITEM[i][0] * width) / ParamterEx.DEFAULT_WIDTH, (ParamterEx.STUDY_ITEM[i][1] * height) / ParamterEx.DEFAULT_HEIGHT, 0, 0);

			view[i].setImageResource(ParamterEx.STUDY_ITEM[i][4]);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mp);
			view[i].setLayoutParams(params);
			view[i].setScaleType(ImageView.ScaleType.FIT_XY);
			rLayout.addView(view[i]);
			ParamterEx.SelectID = ParamterEx.STUDY_ITEM[i][5];
			view[i].setId(ParamterEx.SelectID);
		}

		// These assignments depend on the row order of STUDY_ITEM.
		img_card = view[0];
		btn_all = view[1];
		btn_sound = view[2];
		btn_all.setOnClickListener(new BtnAllAction());
		btn_sound.setOnClickListener(new BtnSoundAction());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume for session timing.
		MobclickAgent.onPause(this); // 友盟统计时长
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计时长
		// Redraws the current card on every resume, so on first start the card is loaded both in
		// onCreate and here.
		this.setContent(this.currentId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each player is stopped and released only if it exists; mediaPlayer_bg is null unless
		// playbgMedia ran.
		if (mediaPlayer_bg != null) {
			mediaPlayer_bg.stop();
			mediaPlayer_bg.release();
		}
		if (mediaPlayer1 != null) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
        }
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
        if(adView!=null){
            adView.destroy();
        }
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Touches that child views do not consume land here and feed the fling detector.
		return this.gestureDetector.onTouchEvent(event);
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

    /**
     * Steps currentId with wrap-around over 0..Max_count-1: RIGHT from 0 goes to 108, and LEFT
     * from 108 goes to 0. Either direction plays the click sound and reloads the card and page
     * label; any other value only hides the sound button again.
     */
    public void doResult(int param) {
        switch (param) {
            case RIGHT:
                System.out.println("go right");
                this.currentId -= 1;
                if (this.currentId < 0) {
                    this.currentId = (this.Max_count - 1);
                }
                this.playClickMedia();
                setContent(this.currentId);
                break;
            case LEFT:
                System.out.println("go left");
                this.currentId += 1;
                if (this.currentId > (this.Max_count - 1)) {
                    this.currentId = 0;
                }
                this.playClickMedia();
                setContent(this.currentId);
                break;
        }

        this.setSoundBtnshow();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		switch (keyCode) {
			// Back closes this screen and returns false instead of passing the key on to the
			// superclass.
			case KeyEvent.KEYCODE_BACK:
				finish();
				handled = false;
				break;
			default:
				handled = super.onKeyDown(keyCode, event);
				break;
		}
		return handled;
	}

	/**
	 * Close button: it animates, plays the click sound and finishes the activity, returning to
	 * whatever started it.
	 */
	class BtnAllAction implements OnClickListener {

		@Override
		public void onClick(View v) {

            v.startAnimation(StudyModeEx.this.animation_button);
            StudyModeEx.this.playClickMedia();
            StudyModeEx.this.finish();
		}
	}

	class BtnSoundAction implements OnClickListener {

        private int icount;

        @Override
		public void onClick(View v) {

            v.startAnimation(StudyModeEx.this.animation_button);
            StudyModeEx.this.playClickMedia();

            // 找到第一个大于当前卡片序号的课文分界点
            icount = 0;
            // Stops at the first boundary strictly greater than currentId, so an index equal to a
            // boundary belongs to the section that starts there. For example, currentId 9 passes 6
            // and 9 and stops at 12, with icount 2.
            while(true){
                if(StudyModeEx.this.currentId<StudyModeEx.this.kewenMedaIndex[icount]) break;
                else icount++;
            }

            // Plays the audio for the previous boundary minus gap: for currentId 9 or 10,
            // kewenMedaIndex[1] is 9, and 9 - 3 = 6 gives media/kw6.mp3.
            StudyModeEx.this.playMedia(StudyModeEx.this.kewenMedaIndex[icount-1]-StudyModeEx.this.gap);
		}

    }


}
