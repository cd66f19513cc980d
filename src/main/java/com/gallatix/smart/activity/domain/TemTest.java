/*
 * Test screen for the temperature chart views: it fills two of them with 30 random readings and
 * keeps appending one random reading about every second to a third. A one-shot TimerTask posts its
 * work to the main thread through a Handler, and that work schedules the next task, giving a
 * self-repeating loop that stops when the destroyed flag is set. A seek bar scrolls one chart
 * horizontally, with its maximum supplied through the TEMSeekmanager callback.
 */
package com.gallatix.smart.activity.domain;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.TEMSeekCall;
import com.gallatix.smart.callback.TEMSeekmanager;
import com.gallatix.smart.callback.TemCLCall;
import com.gallatix.smart.callback.TemCLCallMnager;
import com.gallatix.smart.view.TemCLView;
import com.gallatix.smart.view.TemCLViewMove;
import com.gallatix.smart.view.TemChangeView;
import com.gallatix.smart.viewbean.View_TemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TemTest extends BaseActivity {
	TemChangeView mTemChangeView;
	TemCLView mTemMoveView;
	TemCLViewMove mTemMoveView1;
	SeekBar Tem_Seek;
	List<View_TemBean> temliist;
	List<View_TemBean> temliist1;
	private Handler handler;
	private Integer seekstart=0;
	private int count=0;
	private Timer timer;
	/**
	 * Read on the main thread by the posted runnable to decide whether to schedule again.
	 */
	private boolean destroyed;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_temtest);
		mTemChangeView=findViewById(R.id.mTemChangeView);
		mTemMoveView=findViewById(R.id.mTemMoveView);
		Tem_Seek=findViewById(R.id.Tem_Seek);
		mTemMoveView1=findViewById(R.id.mTemMoveView1);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// Set before cancelling: the check and this write both run on the main thread, so a
		// runnable already queued will not schedule on the cancelled Timer, which would throw
		// IllegalStateException.
		destroyed = true;
		timer.cancel();
		// Drops any runnable the last timer task posted but that has not yet run.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initData()
	{
		temliist = new ArrayList<>();
		temliist1 = new ArrayList<>();
		// Created on the thread running initData, so posted runnables run on that thread's looper.
		handler=new Handler();

		for (int n = 0; n < 30; n++) {//随机数值
			// Random values fall in [35, 39), e.g. Math.random() of 0.5 gives 37.0, so some points
			// exceed the 38 threshold passed to the chart.
			float aaa= (float) Math.random() * 4+35;
			View_TemBean mView_TemBean = new View_TemBean(""+(n + 1), aaa,0);
			temliist1.add(mView_TemBean);
		}

		mTemChangeView.setData(temliist1);
		mTemMoveView1.setData(temliist1,35f,38f);

		TemCLCallMnager.setTemCLCallMnager(new TemCLCall()
		{
			@Override
			public void temclCall(int randomXE)
			{
				Log.i("iiiiiiiii",""+randomXE);
				// When this callback fires, the live list is emptied, so later timer ticks start a
				// fresh series.
				temliist.clear();
			}


		});

		//开启定时器
		timer = new Timer();
		// Runs only once. Each run schedules the next one on this same Timer, so a point is added
		// about every second until the activity is destroyed.
		timer.schedule(new MyTimerTask1(),1000);

		TEMSeekmanager.setTEMSeekmanager(new TEMSeekCall() {
			@Override
			public void TEMSeek(Integer temf) {
				if (temf != null) {
					Log.i("ECGF11111111111==", "TEMF:" + temf);
					Tem_Seek.setMax(temf);
				}
			}
		});

		Tem_Seek.setOnSeekBarChangeListener(onSeekChange);

	}

	//数据处理定时器
	class MyTimerTask1 extends TimerTask {

		@Override
		public void run() {
			//定时器线程中的操作通过 handler 放到主线程执行
			handler.post(new Runnable() {
				@Override
				public void run() {

					float aaa= (float) Math.random() * 4+35;
					View_TemBean mView_TemBean = new View_TemBean(""+count, aaa,0);
					temliist.add(mView_TemBean);

                    // The whole list is passed again on each tick, so the chart redraws with all
                    // points added so far.
                    mTemMoveView.setData(temliist,35f,38f);
					count++;
					if (!destroyed) {
						timer.schedule(new MyTimerTask1(), 1000);
					}
				}
			});
		}
	}


	private SeekBar.OnSeekBarChangeListener onSeekChange = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int current, boolean arg2) {
			int move = seekBar.getProgress();
			Log.i("move===", "" + (move));

			mTemMoveView1.setx_change(-move);

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seekstart = seekBar.getProgress();
			Log.i("seekstart===", "" + String.valueOf(seekstart));
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

	};
}
