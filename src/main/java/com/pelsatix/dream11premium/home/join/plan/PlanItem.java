/*
 * Plain holder for the four display strings of one plan row, shown unchanged.
 */
package com.pelsatix.dream11premium.home.join.plan;

public class PlanItem {
    public String planTitle;
    public String benefits;
    public String validity;
    public String amount;
}
