<xml><appid>wx-app</appid><partnerid>partner-1</partnerid><prepayid>prepay-1</prepayid><noncestr>nonce-1</noncestr><timestamp>1765670400</timestamp><sign>sign-1</sign></xml>
