// Stand-in for a BLE infrared thermometer named "IR Thermo" (the name the app's scan accepts for temperature),
// for the Robolectric tests; the BLE side is GattDevice's. Its frames are ASCII, as the app's TemperatureParser
// reads them: '^' '0' '0' then the mode ('0' body, '1' object surface / ambient), the reading's digits
// (e.g. "36.5"), the unit 'C' and a closing '\r'. An error frame carries the mode, '0' and the error letters at
// bytes 6 and 8: "ao"/"ai" ambient too low/high, "bo"/"bi" target too low/high.
package device;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class Thermometer extends GattDevice {
	public static final String NAME = "IR Thermo";

	public Thermometer(String address) {
		super(NAME, address);
	}

	/** A body temperature reading in °C. */
	public void body(float celsius) {
		send('0', String.format(Locale.US, "%.1f", celsius) + "C\r");
	}

	/** An object surface (ambient) temperature reading in °C. */
	public void surface(float celsius) {
		send('1', String.format(Locale.US, "%.1f", celsius) + "C\r");
	}

	/** An error of the body mode, e.g. "bo" (target below range). */
	public void bodyError(String letters) {
		send('0', "0-" + letters.charAt(0) + "-" + letters.charAt(1) + "C\r");
	}

	private void send(char mode, String rest) {
		notifyApp(("^00" + mode + rest).getBytes(StandardCharsets.US_ASCII));
	}
}
