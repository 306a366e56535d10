/*
 * Holds a points count and a cashback amount, both zero until set. No arithmetic or checks are
 * done here.
 */
package app.context;

public class Rewards {
   public int points;
   public double cashback;
   
   public double getCashback() {
      return cashback;
   }
   
   public int getPoints() {
      return points;
   }
   
   public void setCashback(double cashback) {
      this.cashback = cashback;
   }
   
   public void setPoints(int points) {
      this.points = points;
   }
}
