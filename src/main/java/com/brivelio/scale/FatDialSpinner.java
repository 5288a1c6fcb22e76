/*
 * Posted 500 ms after a reverse rotateDial call, it sets the angle to twice the parsed weight (65
 * gives 130) and rotates from zero to its negative.
 */
package com.brivelio.scale;

final class FatDialSpinner implements Runnable {
	
	private ScaleReceiver receiver;
	
	FatDialSpinner(ScaleReceiver receiver) {	
		this.receiver = receiver;
	}
	
	@Override
	public final void run() {
		
		receiver.scale.rotationAngle = 360*receiver.scale.valueConverter.parseFloat(receiver.scale.weightValue)/180;					
		receiver.scale.rotateDial(0.0f, -receiver.scale.rotationAngle, 2);
		
	} //end of method
	
} //end of class
