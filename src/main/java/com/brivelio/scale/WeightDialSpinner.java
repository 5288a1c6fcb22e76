package com.brivelio.scale;

/**
 * Second half of a dial move: it spins from 0 to the new weight angle, at 2 degrees per kg.
 */
final class WeightDialSpinner implements Runnable {
	
	private ScaleReceiver receiver;
	
	WeightDialSpinner(ScaleReceiver receiver){
		
		this.receiver = receiver;
		
	}//end of constructor
	
	@Override
	public final void run() {
		
		receiver.scale.rotationAngle = 360*receiver.scale.valueConverter.parseFloat(receiver.scale.weightValue)/180;
		
		//animate dial spin
		receiver.scale.rotateDial(0.0f, -receiver.scale.rotationAngle, 2);
		
	}//end of method
	
}//end of class
