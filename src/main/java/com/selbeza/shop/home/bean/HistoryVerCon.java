package com.selbeza.shop.home.bean;

/**
 * One row of the verification history prototype (HistoryVerActivity); its rows show fixed texts.
 */
public class HistoryVerCon {
}
