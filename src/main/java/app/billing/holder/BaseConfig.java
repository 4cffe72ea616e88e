package app.billing.holder;

import config.AdUnitConfig;

public abstract class BaseConfig extends AdUnitConfig {
}
