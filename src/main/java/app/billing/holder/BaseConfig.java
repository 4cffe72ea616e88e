package app.billing.holder;

import app.ads.AppOpenLoader;

public abstract class BaseConfig extends AppOpenLoader {
}
