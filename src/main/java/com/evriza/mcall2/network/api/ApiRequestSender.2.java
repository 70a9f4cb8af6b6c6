package com.evriza.mcall2.network.api;

import android.text.TextUtils;
import com.evriza.mcall2.callback.ResultSubscriber;

/**
 * Holds the maybeSwitchDomain* helpers, which all apply the same rule: when a request has no
 * result yet, they rotate ApiConfig.baseUrl to the next entry in ApiConfig.hosts. The rule is
 * spelled out once on maybeSwitchDomainBJ, and the rotation itself on switchMainDomain.
 */
public class ApiRequestSender {

    /**
     * Rotates the base URL for a request that has not received a result yet. The tag and isTimeOut
     * arguments play no part in the decision.
     */
    private void maybeSwitchDomainBJ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        // Switching happens only while subscriber.received is false. It also needs attemptCount to
        // be at most the number of queued hosts, or the host list to be empty. For example, with 3
        // hosts queued, attemptCount 3 still switches and 4 does not. A switch adds one entry and
        // removes one, so it leaves hosts.size() unchanged. With an empty list, every unanswered
        // call switches, which only puts the current base URL back (see switchMainDomain).
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBK(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBL(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBM(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBN(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBO(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBP(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainBQ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBR(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBS(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBT(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBU(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBV(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBW(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBX(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBY(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBZ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBa(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBb(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBc(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBd(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBe(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainBf(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBg(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBh(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBi(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainBj(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBk(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBl(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBm(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBn(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBo(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBp(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainBq(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBr(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBs(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBt(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBu(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBv(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBw(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBx(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBy(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainBz(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * 动态修改主域名
     */
    private void switchMainDomain() {
        // The current base URL is read before the list changes, so it can go to the back of the
        // queue. This turns the host list into a round-robin rather than a list that drains.
        final String host = ApiConfig.baseUrl;
        // Appending before reading index 0 means the list is never empty at the get(0) below. If
        // hosts was empty, the only entry is now the current base URL, and that becomes the "next"
        // host.
        ApiConfig.hosts.add(host);
        // Worked example: hosts [A, B] and baseUrl C. The add gives [A, B, C] and mainHost is A.
        // After remove(0) the list is [B, C] and baseUrl is "A/". The next call gives [C, A/] and
        // baseUrl "B/".
        String mainHost = ApiConfig.hosts.get(0);
        // A null or empty head entry leaves baseUrl untouched. The URL appended above stays in the
        // list on this early return, so the list is one entry longer afterwards.
        if (TextUtils.isEmpty(mainHost))
            return;
        com.orhanobut.logger.Logger.d("动态修改主域名 ---- " + mainHost);
        // The head is removed only after the empty check. So an empty or null head entry stays at
        // index 0, and every later call stops at the same place.
        ApiConfig.hosts.remove(0);
        // After a switch, baseUrl always ends with "/": a head of "A" is stored as "A/". The copy
        // kept in hosts is whatever was appended from baseUrl, so entries that have been through
        // one rotation already carry the slash.
        if (!mainHost.endsWith("/"))
            mainHost += "/";
        // ApiConfig.baseUrl and ApiConfig.hosts are shared static state. Every maybeSwitchDomain*
        // call changes them for all requests that read baseUrl afterwards, not only for the
        // failing one.
        ApiConfig.baseUrl = mainHost;
        com.orhanobut.logger.Logger.d("动态修改主域名 ---- " + ApiConfig.baseUrl);
    }

    /**
     * Same switch rule as maybeSwitchDomainBJ: it needs no received result and attemptCount within
     * the host count, or an empty host list.
     */
    private void maybeSwitchDomainC(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCA(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCB(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCC(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCD(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCE(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCF(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCG(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCH(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCI(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainCJ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCK(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainCL(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCM(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainCN(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCO(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCP(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCQ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCR(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCS(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCT(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCU(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCV(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCW(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCX(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCY(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCZ(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCa(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCb(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainCc(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCd(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCe(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCf(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCg(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCh(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCi(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCj(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCk(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCl(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCm(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    private void maybeSwitchDomainCn(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCo(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCp(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCq(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCr(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCs(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCt(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCu(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCv(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCw(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCx(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCy(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainCz(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();

        }
    }

    /**
     * Same switch rule as maybeSwitchDomainBJ. Each switch moves the current base URL to the back
     * of ApiConfig.hosts and promotes the head entry.
     */
    private void maybeSwitchDomainD(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDA(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDB(ResultSubscriber subscriber, int tag, boolean isTimeOut) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size() || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }
}
