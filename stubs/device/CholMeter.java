// Stand-in for a BLE blood lipid meter named "CardioChek", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it advertises its name to the app's running scans, accepts the
// app's GATT connection, offers a service with a notifying characteristic, and once the app has
// enabled notifications sends its text report: fields such as "CHOL    :  5.18 mmol/L" (total
// cholesterol, HDL, triglycerides, calculated LDL, TC/HDL ratio) separated by CR, in 20-byte
// notifications, ended by an 18-byte packet whose last bytes are '"', LF, LF, 'N', LF.
package device;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public final class CholMeter extends GattDevice {
	public static final String NAME = "CardioChek";

	public CholMeter(String address) {
		super(NAME, address);
	}

	/** Sends a test result in mmol/L; the ratio is the meter's own TC/HDL. */
	public void result(float tc, float hdl, float ldl, float tg) {
		report(field("CHOL    ", tc) + field("HDL CHOL", hdl) + field("TRIG    ", tg) + field("CALC LDL", ldl)
				+ String.format(Locale.US, "\r\"TC/HDL  :%6.2f\"", tc / hdl));
	}

	/** Sends a report whose total cholesterol is above the meter's range (">10.36"). */
	public void tooHigh(float hdl) {
		report("\r\"CHOL    :>10.36 mmol/L\"" + field("HDL CHOL", hdl) + "\r\"TRIG    :   ---    \"\r\"CALC LDL:   ---    \"");
	}

	private static String field(String name, float value) {
		return String.format(Locale.US, "\r\"%s:%6.2f mmol/L\"", name, value);
	}

	/** The report in 20-byte notifications, then the closing packet (its 14 text bytes are the test lot line). */
	private void report(String text) {
		byte[] body = text.getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < body.length; i += 20) {
			notifyApp(Arrays.copyOfRange(body, i, Math.min(body.length, i + 20)));
		}
		notifyApp("\"LOT 0001 ID:\"\n\nN\n".getBytes(StandardCharsets.US_ASCII));
	}
}
