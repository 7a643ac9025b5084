/*
 * Tests the prime-age calculation both directly through PrimgebLogik and through the PrimgebUI
 * window, using birth dates counted back from today so the expected day numbers never change.
 * rechne wires five fields and a label into the logic, then starts and joins it; klicke fills the
 * window on the event thread, clicks, and joins every PrimgebLogik thread before results are read.
 */
package de.garnebex.primgeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class PrimgebTest
{
	@BeforeClass
	public static void ohneSommerzeit()
	{
		// UTC has no daylight saving shift, so adding days in datum cannot produce a shifted hour.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	private static String datum(int tage)
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, tage);
		// Calendar months are zero-based, hence +1; parts are unpadded, e.g. "5.3.2020", matching
		// what the output fields are asserted to hold.
		return cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR);
	}

	/** Liefert Alter, naechste Primzahl, deren Datum, vorherige Primzahl, deren Datum und Meldung. */
	private static String[] rechne(String tag, String monat, String jahr) throws InterruptedException
	{
		JTextField[] f = new JTextField[5];
		for (int i = 0; i < f.length; i++)
		{
			f[i] = new JTextField("-");
		}
		JLabel lAusgabe = new JLabel();
		PrimgebLogik logik = new PrimgebLogik();
		logik.setAusgabeFelder(f[0], f[1], f[2], f[3], f[4], lAusgabe);
		logik.setValues(tag, monat, jahr);
		logik.rechne();
		logik.join();
		// Reordered so index 0 is the age in f[4], as the Javadoc lists.
		return new String[] {f[4].getText(), f[0].getText(), f[1].getText(), f[2].getText(), f[3].getText(), lAusgabe.getText()};
	}

	private static void klicke(PrimgebUI ui, String tag, String monat, String jahr) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			ui.tfTag.setText(tag);
			ui.tfMonat.setText(monat);
			ui.tfJahr.setText(jahr);
			ui.bBerechnen.doClick();
		});
		// The click starts the logic thread internally, so every running PrimgebLogik is joined
		// before any field is read.
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			if (t instanceof PrimgebLogik)
			{
				t.join();
			}
		}
	}

	@Test
	public void fensterBerechnetGeburtstag() throws Exception
	{
		PrimgebUI ui = new PrimgebUI();
		// Flushes pending event-thread work from building the window before the fields are filled.
		SwingUtilities.invokeAndWait(() -> {});
		String[] geb = datum(-10000).split("\\.");
		klicke(ui, geb[0], geb[1], geb[2]);
		// Age 10000: the next prime, 10007, is 7 days ahead, and the previous prime, 9973, was 27
		// days ago.
		assertEquals("10000", ui.tfTagezahl.getText());
		assertEquals("10007", ui.tfNextGebTage.getText());
		assertEquals(datum(7), ui.tfNextGebDat.getText());
		assertEquals("9973", ui.tfLastGebTage.getText());
		assertEquals(datum(-27), ui.tfLastGebDat.getText());

		klicke(ui, "", "3", "1990");
		assertEquals("Tageseingabe fehlerhaft.", ui.lAusgabe.getText());
	}

	@Test
	public void datumspruefung() throws Exception
	{
		for (String jahr : new String[] {"2000", "2024"})
		{
			String[] erg = rechne("29", "2", jahr);
			// A valid date leaves the message as a single space.
			assertEquals(jahr, " ", erg[5]);
			assertNotEquals(jahr, "-", erg[0]);
		}
		// 1900 and 2023 are not leap years, April has 30 days, and month 13 does not exist.
		String[][] ungueltig = {{"29", "2", "1900"}, {"29", "2", "2023"}, {"31", "4", "2020"}, {"1", "13", "2020"}};
		for (String[] d : ungueltig)
		{
			String[] erg = rechne(d[0], d[1], d[2]);
			assertEquals(String.join(".", d), "Datum ist ung\u00fcltig.", erg[5]);
			assertEquals("-", erg[0]);
		}
		assertEquals("Monatseingabe fehlerhaft.", rechne("1", "x", "2020")[5]);
		assertEquals("Jahreseingabe fehlerhaft.", rechne("1", "1", "")[5]);
	}

	@Test
	public void primzahlsuche() throws Exception
	{
		// 10007 is prime, so the previous prime is today and the next prime, 10009, is two days
		// ahead.
		String[] geb = datum(-10007).split("\\.");
		String[] erg = rechne(geb[0], geb[1], geb[2]);
		assertEquals("10007", erg[0]);
		assertEquals("10009", erg[1]);
		assertEquals(datum(2), erg[2]);
		assertEquals("10007", erg[3]);
		assertEquals(datum(0), erg[4]);
	}
}
