/*
 * Stand-in for the app store's billing service (billing is not rebuilt here). It always answers
 * unpaid; only a test may set it to paid.
 */
package android.engine;

public class InAppBilling {
	static boolean paid = false;

	public static boolean isPurchased() {
		return paid;
	}
}
