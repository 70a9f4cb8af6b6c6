package com.evriza.mcall2.network.api;
import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * Process-wide singleton that sends each API request and attaches a per-request error listener to
 * its subscriber.
 */
public class ApiRequestSender {
    private ApiService service;
    private static volatile ApiRequestSender instance;

    /**
     * Double-checked locking: the unlocked first check skips the lock once the instance exists,
     * and the second check inside the lock keeps two racing threads from each creating one. It
     * relies on the field being volatile, so a thread that reads a non-null instance also sees it
     * fully constructed.
     */
    public static ApiRequestSender getInstance() {
        if (instance == null) {
            synchronized (ApiRequestSender.class) {
                if (instance == null) {
                    instance = new ApiRequestSender();
                }
            }
        }
        return instance;
    }

    // Error handlers: switch the main domain while no response arrived and
    // the attempts have not gone past the known hosts (or no hosts are known).
    private void maybeSwitchDomainDC(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        // The check reads hosts.size() afresh, so a host list that grows or shrinks between
        // attempts moves the cutoff with it. With 3 hosts, attemptCount values up to 3 switch the
        // domain and 4 or more do not. With an empty list, the size test is true at any attempt
        // count, so the domain switches on every error until a response has been received.
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same rule as the handler above. Every handler down to maybeSwitchDomainZ repeats it, except
     * maybeSwitchDomainEh, which also logs.
     */
    private void maybeSwitchDomainDD(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDE(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDF(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDG(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDH(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDI(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDJ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDK(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDL(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDM(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDN(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDO(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDP(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDQ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Error handler for addBlackUser. It applies the same received and attempt-count rule before
     * switching the main domain.
     */
    private void onAddBlackUserError(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDS(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDT(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDU(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDV(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDW(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDX(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDY(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDZ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDa(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDb(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDc(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDd(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDe(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDf(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDg(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDh(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDi(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDj(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDk(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDl(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDm(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDn(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDo(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDp(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDq(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDr(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDs(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDt(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDu(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDv(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Error handler for applyConnect. It uses the same switch rule as the other handlers.
     */
    private void onApplyConnectError(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDx(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDy(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainDz(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainE(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEa(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEb(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEc(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEd(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEe(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEf(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainEg(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    /**
     * Same switch rule as the others, but once the attempt limit is passed or a response has
     * arrived, it logs the attempt count and host count instead.
     */
    private void maybeSwitchDomainEh(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
            // Returns right after switching, so the log line below runs only when no switch
            // happens.
            return;
        }
        // Prints the attempt count and the current host count side by side, so the log shows how
        // far past the limit the attempts went.
        Logger.d("11111\u6253\u5370\u4e86" + subscriber.attemptCount + "----" + ApiConfig.hosts.size());
    }

    private void maybeSwitchDomainF(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainG(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainH(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainI(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainJ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainK(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainL(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainM(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainN(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainO(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainP(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainQ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainR(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainS(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainT(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainU(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainV(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainW(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainX(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainY(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }

    private void maybeSwitchDomainZ(ResultSubscriber subscriber, int errorType, boolean mContinue) {
        if (!subscriber.received && (subscriber.attemptCount <= ApiConfig.hosts.size()
                || ApiConfig.hosts.size() <= 0)) {
            switchMainDomain();
        }
    }


    /**
     * Every request method here follows the same steps. It creates a service, passes the caller's
     * params through getRequestParams, and subscribes the given subscriber. Then it attaches an
     * error listener that forwards the error code and continue flag to that request's own handler.
     */
    public void GetItemList(Map<String, String> params, final ResultSubscriber subscriber) {
        // A new service is created on every call and stored in the shared field. The request chain
        // on the next line uses it straight away.
        service = ApiService.ServiceFactory.createService();
        service.GetItemList(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        // The listener is attached to this subscriber only. Reusing one subscriber for another
        // request replaces the listener with whichever method called setListener last.
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                // The handler is passed the same subscriber instance, so it can read the received
                // flag and attempt count that this request's subscriber carries.
                onGetItemListError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void LiveForbidUser(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.LiveForbidUser(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onLiveForbidUserError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void aboutFoward(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutFoward(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAboutFowardError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void aboutMeComment(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutMeComment(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAboutMeCommentError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void aboutMeLike(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.aboutMeLike(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAboutMeLikeError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void acceptConnect(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.acceptConnect(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAcceptConnectError(subscriber, errorCord, isContinue);

            }
        });
    }

    /**
     * Unlike the others, this method takes a ChatRequestObserver and uses that type's
     * OnErrorListener. Its errors go to refreshIfNeeded, not to a per-method handler.
     */
    public void addAttention(Map<String, String> params, final ChatRequestObserver subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.addAttention(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ChatRequestObserver.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                // Receives the ChatRequestObserver itself, not a ResultSubscriber.
                refreshIfNeeded(subscriber, errorCord, isContinue);

            }
        });
    }

    public void addBlackUser(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.addBlackUser(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                // addBlackUser errors go to onAddBlackUserError, which switches the main domain
                // under the received and attempt-count rule.
                onAddBlackUserError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void alipayAuthentication(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.alipayAuthentication(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAlipayAuthenticationError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void alipayAuthenticationQuery(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.alipayAuthenticationQuery(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAlipayAuthenticationQueryError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void answerSetPage(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.answerSetPage(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onAnswerSetPageError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void applyConnect(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.applyConnect(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                // applyConnect errors go to onApplyConnectError, which follows the same
                // domain-switch rule.
                onApplyConnectError(subscriber, errorCord, isContinue);

            }
        });
    }

    public void applyVolunteer(Map<String, String> params, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        service.applyVolunteer(getRequestParams(params))
                .compose(ioMainTransformer())
                .subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.OnErrorListener() {
            @Override
            public void onError(int errorCord, boolean isContinue) {
                onApplyVolunteerError(subscriber, errorCord, isContinue);

            }
        });
    }

}
