/*
 * Lets a type expose and replace its Rewards through a getter and a setter.
 */
package app.context;

public interface RewardsProvider {
   Rewards getRewards();

   void setRewards(Rewards rewards);
}
