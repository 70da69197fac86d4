/*
 * Plain record of a barber's income amount in fen, service count and account date.
 */
package com.ralnetix.common.network.entity.barber;

public class BarberMonthAccount {

    public String objectId;

    public String obarberid;//理发师id(varchar32)

    public int amount;//收入金额(int(分))

    public int serivicenum;//服务次数(int)

    public String accountdate;//账单日期
}
