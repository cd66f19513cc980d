/*
 * Separate up and down handlers, each taking an int state.
 */
package com.gallatix.smart.callback;

public interface SportOnLongClic {
    void DoSportOnLongClicUp(int state);
    void DoSportOnLongClicDown(int state);
}
