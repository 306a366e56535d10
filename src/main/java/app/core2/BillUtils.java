/*
 * Maps bill statuses and biller-category ids to sort keys, labels and drawable URIs for display.
 * Both category methods parse the id as an integer, and a non-numeric id becomes -1, which lands
 * in each switch's default.
 */
package app.core2;

import android.content.Context;

import com.bridenix.AppResources;
import com.bridenix.model.Moi;

import lib.ibm.model.Bill;

public class BillUtils {

	/**
	 * Statuses "0"–"5" keep their own number, "6" and "7" swap places (7 and 6), and any other
	 * value sorts last as 8. A null status makes the switch throw.
	 */
	public static int toSortOrder(String paymentStatus) {
		switch (paymentStatus) {
			case "0": return 0;
			case "1": return 1;
			case "2": return 2;
			case "3": return 3;
			case "4": return 4;
			case "5": return 5;
			case "6": return 7;
			case "7": return 6;
			default: return 8;
		}
	}

	public static String getStatusLabel(Context ctx, Bill.BillStatus status) {
		// Labels are fixed English strings and ctx is not read. Any status not listed, including
		// null, also reads "Paid".
		if (status == Bill.BillStatus.PAID) return "Paid";
		if (status == Bill.BillStatus.PARTIALLY_PAID) return "Partial Paid";
		if (status == Bill.BillStatus.OVER_PAID) return "Over Paid";
		if (status == Bill.BillStatus.UNPAID) return "Due";
		if (status == Bill.BillStatus.DEACTIVE) return "Not Active";
		return "Paid";
	}

	public static String getCategoryIconUri(Context ctx, String categoryId) {
		int num;
		try {
			num = Integer.parseInt(categoryId);
		} catch (NumberFormatException ignored) {
			num = -1;
		}

		String prefix = new StringBuilder("android.resource://")
				.append(ctx.getPackageName())
				.append("/drawable/")
				.toString();

		switch (num) {
			case 0: {
				return prefix + "all_billers";
			}
			case 1: {
				return prefix + "communications";
			}
			case 2: {
				return prefix + "banks";
			}
			case 3: {
				return prefix + "public_services";
			}
			case 4: {
				return prefix + "municipalities";
			}
			case 5: {
				return prefix + "ministries_and_commisions";
			}
			case 6: {
				return prefix + "other_billers";
			}
			case 7: {
				return prefix + "moi";
			}
			default: {
				return prefix + "other_billers";
			}
		}
	}

	public static String getCategoryName(Context ctx, String categoryId) {
		int num;
		try {
			num = Integer.parseInt(categoryId);
		} catch (NumberFormatException ignored) {
			num = -1;
		}

		switch (num) {
			case 0: {
				return ctx.getString(AppResources.string.allBillers);
			}
			case 1: {
				return ctx.getString(AppResources.string.communications);
			}
			case 2: {
				return ctx.getString(AppResources.string.banks);
			}
			case 3: {
				return ctx.getString(AppResources.string.publicServices);
			}
			case 4: {
				return ctx.getString(AppResources.string.municipalities);
			}
			case 5: {
				return ctx.getString(AppResources.string.ministriesAndCommissions);
			}
			case 6: {
				return ctx.getString(AppResources.string.otherBillers);
			}
			case 7: {
				return ctx.getString(AppResources.string.moi);
			}
			default: {
				// Unlike the icon method, an unknown id here returns a fixed literal rather than a
				// resource string.
				return "Not Defined";
			}
		}
	}

	/**
	 * Moi bills get no suffix. "Post-Paid" and "Recharge" become a localized label in parentheses
	 * with a leading space, and any other type, including null, is returned unchanged.
	 */
	public static String getPaymentTypeSuffix(Context ctx, Bill bill, String billType) {
		if (bill instanceof Moi) return "";

		if ("Post-Paid".equals(billType)) return new StringBuilder(" (").append(ctx.getString(AppResources.string.postPaid)).append(")").toString();
		if ("Recharge".equals(billType)) return new StringBuilder(" (").append(ctx.getString(AppResources.string.recharge)).append(")").toString();

		return billType;
	}
}
