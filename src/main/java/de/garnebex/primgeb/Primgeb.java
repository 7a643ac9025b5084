/*
 * Entry point that prints a start message and then constructs the Swing window.
 */
package de.garnebex.primgeb;

public class Primgeb
{
	public Primgeb()
	{
		System.out.println("Starte Oberflaeche...");
		new PrimgebUI();
	}

	public static void main(String[] args)
	{
		new Primgeb();
	}
}
