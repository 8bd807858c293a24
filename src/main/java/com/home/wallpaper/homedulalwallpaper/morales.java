/*
 * Splits a comma-separated string into six long limits and two strings, removing all spaces from
 * each field and ignoring fields past the eighth. Fewer than eight fields, or a non-numeric field
 * among the first six, leaves every value 0 or "". For example "3, 500, 2, 0, 0, 10, Net, id"
 * gives limits 3, 500, 2, 0, 1, 10, votingKey "net" and extraValue "id".
 */
package com.home.wallpaper.homedulalwallpaper;

public class morales {
	public morales(String AdInfoString) {
		String Ad[] = AdInfoString.split(",");


		if (Ad.length > 7) {
			if (!isNumeric(Ad[0].replace(" ", "")) ||
					!isNumeric(Ad[1].replace(" ", "")) ||
					!isNumeric(Ad[2].replace(" ", "")) ||
					!isNumeric(Ad[3].replace(" ", "")) ||
					!isNumeric(Ad[4].replace(" ", "")) ||
					!isNumeric(Ad[5].replace(" ", ""))) {

				limitA = 0;
				waitMs = 0;
				limitB = 0;
				minC = 0;
				minD = 0;
				limitE = 0;
				votingKey = "";
				extraValue = "";
			}
			else {
				limitA = Long.parseLong(Ad[0].replace(" ", ""));
				waitMs = Long.parseLong(Ad[1].replace(" ", ""));
				limitB = Long.parseLong(Ad[2].replace(" ", ""));
				minC = Long.parseLong(Ad[3].replace(" ", ""));
				minD = Long.parseLong(Ad[4].replace(" ", ""));
				// minD is raised to at least 1, so 0 or -4 becomes 1; both fallback paths leave it
				// at 0.
				if (minD < 1)
					minD = 1;
				limitE = Long.parseLong(Ad[5].replace(" ", ""));
				votingKey = Ad[6].replace(" ", "").toLowerCase();
				extraValue = Ad[7].replace(" ", "");
			}
		}
		else {

			limitA = 0;
			waitMs = 0;
			limitB = 0;
			minC = 0;
			minD = 0;
			limitE = 0;
			votingKey = "";
			extraValue = "";
		}
	}

	/**
	 * Long.parseLong accepts an optional sign, so "-4" counts as numeric while "" and "1.5" do
	 * not.
	 */
	public boolean isNumeric(String str) {
		try {
			Long.parseLong(str);

			return true;
		}
		catch (NumberFormatException nfe) {
			return false;
		}
	}

	long limitA;
	long waitMs;
	long limitB;
	long minC;
	long minD;
	long limitE;
	String votingKey;
	String extraValue;

}
