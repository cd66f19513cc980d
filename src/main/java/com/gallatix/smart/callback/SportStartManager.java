/*
 * CallSportStartManager routes the state to the listener's up handler and
 * CallSportStartManagerDown to its down handler; one static listener serves both.
 */
package com.gallatix.smart.callback;

public class SportStartManager {
	public static SportOnLongClic mmSportOnLongClic;

	public static void setSportStartManager(SportOnLongClic sportOnLongClic) {
		mmSportOnLongClic = sportOnLongClic;
	}

	public static void CallSportStartManager(int state) {
		mmSportOnLongClic.DoSportOnLongClicUp(state);
	}
	public static void CallSportStartManagerDown(int state) {
		mmSportOnLongClic.DoSportOnLongClicDown(state);
	}
//	调用的时候 要先确保赋值方法调用

}
