/*
 * Stand-in for the FanYong backend (the app's real server cannot be had): NOT the real server.
 * One user of the stand-in with its gold ledger, cash records and orders. Money is kept in fen (cents).
 * Guarded by the owning BackendServer's lock.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

final class Account {

    final String userId;
    String phone = "";
    String password = "";
    String openId = "";
    String unionId = "";
    String nickName = "";
    String headPic = "";
    int regType;
    String token = "";
    long created;

    int gold;
    long balanceFen;
    String signDay = "";      // yyyy-MM-dd of the last sign-in
    long signTime;
    boolean relation;
    String relationId = "";
    String higher = "";
    int lowerCount;
    int invited;
    int shared;

    /** Newest last; answered newest first. */
    final List<GoldRecord> ledger = new ArrayList<>();
    final List<CashRecord> cash = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();

    Account(String userId) {
        this.userId = userId;
    }

    static final class GoldRecord {
        final long time;
        final int type;     // 1 sign, 2 invite, 3 shop, 4 share, 5 gold withdrawal (out), 6 gold purchase (out), 7 new-user bonus
        final int count;
        final String name;

        GoldRecord(long time, int type, int count, String name) {
            this.time = time;
            this.type = type;
            this.count = count;
            this.name = name;
        }
    }

    static final class CashRecord {
        final long time;
        final int type;     // 1 withdrawal (out), 2 settlement (in)
        int status;         // 1 pending, 2 processing, 3 done, 4 failed
        final long moneyFen;
        final String name;
        final String account;

        CashRecord(long time, int type, int status, long moneyFen, String name, String account) {
            this.time = time;
            this.type = type;
            this.status = status;
            this.moneyFen = moneyFen;
            this.name = name;
            this.account = account;
        }
    }

    static final class Order {
        String tradeNo;
        String itemId;
        String title;
        String img;
        String category;
        String shop;
        String sellerNick;
        int status;         // 12 paid, 14 received, 3 settled, 13 invalid
        int num;
        long createTime;
        long payFen;
        long preFeeFen;
        String incomeRate;
    }
}
