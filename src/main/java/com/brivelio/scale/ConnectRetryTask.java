package com.brivelio.scale;

final class ConnectRetryTask implements Runnable {
	
	private ScaleReceiver receiver;
	
	ConnectRetryTask(ScaleReceiver receiver) {
		
		this.receiver = receiver;
		
	}//end of constructor
	
	@Override
	public final void run() {
		
		// Clearing counterB lets the next connect error schedule another retry.
		receiver.scale.counterB = 0;

		receiver.broadcastSelectedDevice();
		
	}//end of method
	
}//end of class
