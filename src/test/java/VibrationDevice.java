import org.microemu.device.j2se.J2SEDevice;

/** MicroEmulator's device, counting the vibrations the MIDlet asks for. */
public class VibrationDevice extends J2SEDevice {
	static int vibrations;

	/**
	 * Counts every request and reports success without vibrating anything.
	 */
	public boolean vibrate(int duration) {
		vibrations++;
		return true;
	}
}
