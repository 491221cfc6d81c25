// Stand-in for PayU's StoredCard model (the PayU SDK is not served): what StoredCardDialog shows.
package com.payu.india.Model;

public class StoredCard {
    private String cardName;
    private String maskedCardNumber;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }
}
