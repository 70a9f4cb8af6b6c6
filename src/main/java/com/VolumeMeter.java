/*
 * Base for meters that turn 16-bit samples into an integer root-mean-square level.
 */
package com;

public abstract class VolumeMeter {
  protected int volume;

  protected void updateRms(short[] buf, int size) {
    double rms = 0;
    for (int j = 0; j < size; j++) {
      rms += buf[j] * buf[j];
    }
    // A zero size leaves the previous volume unchanged.
    if (size > 0) {
      rms = Math.sqrt(rms / size);
      volume = (int) rms;
    }
  }

  public abstract int getRealVolume();
}
