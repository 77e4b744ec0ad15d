/*
 * Same number step as Buychoice2, but next points at Buyvoicepack; the superclass field
 * initializer runs first, so this assignment wins.
 */
package rw.imaginet.airtelmoney;

/**
 * Buy -> voice pack: takes the number to buy for and hands it to Buyvoicepack as "number".
 */
public class Buychoice3 extends Buychoice2 {
	public Buychoice3() {
		next = Buyvoicepack.class;
	}
}
