/*
 * Computes, on its own thread, an age in days from a typed birth date and the nearest prime day
 * counts after and before it. The caller hands over the output widgets with setAusgabeFelder, then
 * the raw day, month and year text with setValues, and then calls rechne, which starts the thread.
 * run parses and checks the date, counts whole days from birth to now, searches up and down for
 * primes, and writes each count and its calendar date into the widgets. A parse or date error
 * shows a message in the label instead.
 */
package de.garnebex.primgeb;

import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PrimgebLogik
	extends Thread
{
	private Calendar calgeb;
	private Calendar calheute;
	
	private boolean initZahlen = false;
	private boolean initAusgaben = false;
	
	private int tag;
	private int monat;
	private int jahr;
	
	private String tagS;
	private String monatS;
	private String jahrS;
	
	/**
	 * Output slots by index: 0 next prime count, 1 its date, 2 previous prime count, 3 its date, 4
	 * age in days.
	 */
	private JTextField [] felder = new JTextField[5];
	private JLabel lAusgabe;
	
	public void setAusgabeFelder(JTextField tfNextGebTage, JTextField tfNextGebDat,
									JTextField tfLastGebTage, JTextField tfLastGebDat,
									JTextField tfTagezahl, JLabel lAusgabe)
	{
		felder[0] = tfNextGebTage;
		felder[1] = tfNextGebDat;
		felder[2] = tfLastGebTage;
		felder[3] = tfLastGebDat;
		felder[4] = tfTagezahl;
		this.lAusgabe = lAusgabe; 
		initAusgaben = true;
	}
	
	public void setValues(String tag, String monat, String jahr)
	{
		tagS = tag;
		monatS = monat;
		jahrS = jahr;
	}
	
	public void rechne()
	{
		// The widget slots stay null until setAusgabeFelder runs, so the thread is started only
		// after that call.
		if (initAusgaben)
		{
			start();
		}
		else 
		{
			System.err.println("Programmiererfehler: Ausgabefelder nicht initialisiert.");
		}
	}
	
	public PrimgebLogik()
	{
		initZahlen = false;
		initAusgaben = false;		
	}	
	
	private boolean rechneStringsInZahlen()
	{
		boolean ergebnis = false;
		initZahlen = false;
		String fehler = "";
		
		lAusgabe.setText(" ");		
		try
		{
			// fehler is set before each step, so the catch shows the message for the step that
			// threw.
			fehler = "Tageseingabe fehlerhaft.";
			tag = Integer.parseInt(tagS);
			fehler = "Monatseingabe fehlerhaft.";			
			monat = Integer.parseInt(monatS);
			fehler = "Jahreseingabe fehlerhaft.";			
			jahr = Integer.parseInt(jahrS);
			fehler = "Datum ist ung\u00fcltig.";			
			if (!teste_Datum())
			{
				// An impossible date is sent down the same exception path, so it reaches the same
				// label handling as a parse error.
				throw new NumberFormatException();
			}			
			calgeb = Calendar.getInstance();
			// clear resets the time fields, so the birth instant is midnight; Calendar months
			// start at 0, hence monat-1.
			calgeb.clear();
			calgeb.set(jahr,monat-1,tag);
			
			ergebnis = true;
			initZahlen = true;
		}
		catch (NumberFormatException nfe)
		{
			lAusgabe.setText(fehler);		
		}
		return ergebnis;		
	}
	
	private boolean teste_Datum()
	/**
	 * Testet ob tag, monat und jahr ein tastsaechlich gueltiges
	 * Datum abgeben.
	 */
	{
		boolean ergebnis = false;
		if ((monat <= 0) || (monat >= 13) || (tag <= 0) || (tag >= 32))
		{
			return false;
		}		
		
		switch (monat)
		{
			case 1: ;
			case 3: ;
			case 5: ;
			case 7: ;
			case 8: ;
			case 10: ;
			case 12: ergebnis = true;
					break;
			
			// Leap years are divisible by 4 but not by 100, or divisible by 400; e.g. 29.2.2000
			// passes, 29.2.1900 fails.
			case 2: ergebnis = (tag < 29)||((tag == 29)&&(((jahr%4 == 0) && (jahr%100 != 0))||((jahr%4 == 0)&&(jahr%400 == 0)))); 
					break; 
			
			case 4: ;
			case 6: ;
			case 9: ;
			case 11: ergebnis = (tag < 31);
					 break;			
		}
		return ergebnis;
	}
	
	private boolean ist_primzahl(long zahl)
	/**
	 * Testet ob zahl eine Primzahl ist.
	 * Methode: Teste alle Divisoren ungeraden Zahlen bis zur
	 * Quadratwurzel von zahl.
	 */
	{
		boolean ergebnis = true;
		boolean cont = true;
		
		// Numbers below 2 and even numbers other than 2 are rejected without looping.
		ergebnis = (zahl > 1) && ((zahl%2 != 0) || (zahl == 2));
		// The loop runs only when 3 is within the square root, so 7 (root about 2.6) counts as
		// prime without any division.
		cont = ergebnis && (3 <= Math.sqrt(zahl));
		long teiler = 3;
		
		while (cont)
		{
			if (zahl % teiler == 0)
			{
				cont = false;
				ergebnis = false;
			}
			teiler += 2;
			// The loop stops once the divisor passes the root; for 25 the divisor 5 equals the
			// root, so 25 % 5 is still tested and 25 is rejected.
			if (teiler > Math.sqrt(zahl))
			{
				cont = false;
			}
		}
		return ergebnis;
	}

	private long findePrimzahl(long startzahl, long delta)
	/**
	 * Findet die naechsthoehere bzw. naechstkleinere Primzahl ab startzahl.
	 * Je nachdem ob delta > 0 oder delta < 0
	 * Gibt es keine kleinere Primzahl, endet die Suche bei 0.
	 */
	{
		long ergebnis = startzahl;
		
		// A downward search stops at 0 or below, so a non-positive start is returned unchanged.
		while (!ist_primzahl(ergebnis) && ((delta > 0) || (ergebnis > 0)))
		{
			ergebnis += delta;
		}
		return ergebnis;
	} 
	
	public void run()
	{
		long altertage;
		long nextAltertage;
		long lastAltertage;
		Calendar caltemp;
		
		if (rechneStringsInZahlen())
		{
			calheute = Calendar.getInstance();
			
			// time in millis ist die seit dem 1.1.1970 vergangenen 
			// Millisekunden. auf Tage aufgeteilt...usw.
			altertage = (calheute.getTimeInMillis() - calgeb.getTimeInMillis()) / (1000 * 60 * 60 * 24);
			felder[4].setText(String.valueOf(altertage));

			// The upward search starts at altertage+1, so today is excluded; the downward search
			// starts at altertage, so a prime age today is reported as the previous one.
			nextAltertage = findePrimzahl(altertage + 1, 1);
			
			felder[0].setText(String.valueOf(nextAltertage));

			caltemp = (Calendar)calgeb.clone();
			caltemp.add(Calendar.DAY_OF_YEAR, (int)nextAltertage);
			felder[1].setText(caltemp.get(Calendar.DAY_OF_MONTH) + "." + (caltemp.get(Calendar.MONTH)+1) + "." + caltemp.get(Calendar.YEAR));
			caltemp = null;

			lastAltertage = findePrimzahl(altertage, -1);
			felder[2].setText(String.valueOf(lastAltertage));
			caltemp = (Calendar)calgeb.clone();
			caltemp.add(Calendar.DAY_OF_YEAR, (int)lastAltertage);
			felder[3].setText(caltemp.get(Calendar.DAY_OF_MONTH) + "." + (caltemp.get(Calendar.MONTH)+1) + "." + caltemp.get(Calendar.YEAR));
			caltemp = null;
		}
	}
}
