package com.quarevan.financial.data.entity;

/**
 * One entry of the hive key "app_link_mappings". Read by {@code WcbHiveApi.getAppLinkMappings};
 * nothing in the app reads its fields.
 */
public class AppLinkMapEntity {
}
